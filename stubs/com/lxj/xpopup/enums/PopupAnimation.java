// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.enums;

/** How a popup would animate in. The stand-in shows popups at once, without animation. */
public enum PopupAnimation {
  NoAnimation,
  ScaleAlphaFromCenter,
  ScrollAlphaFromTop,
  ScrollAlphaFromBottom,
  TranslateFromBottom
}

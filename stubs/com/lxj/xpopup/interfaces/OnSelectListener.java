// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Called with the position and text of the list item the user tapped. */
public interface OnSelectListener {
  void onSelect(int position, String text);
}

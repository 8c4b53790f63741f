// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup at the top of the screen, at (offsetX, offsetY), horizontally centred when narrower than the screen. */
public abstract class PositionPopupView extends BasePopupView {
  public PositionPopupView(Context context) {
    super(context);
  }

  @Override
  protected void positionContent(int overlayWidth, int overlayHeight) {
    int w = contentFrame.getMeasuredWidth();
    int x = popupInfo != null && popupInfo.offsetX != 0 ? popupInfo.offsetX : Math.max(0, (overlayWidth - w) / 2);
    contentFrame.setTranslationX(x);
    contentFrame.setTranslationY(popupInfo != null ? popupInfo.offsetY : 0);
  }
}

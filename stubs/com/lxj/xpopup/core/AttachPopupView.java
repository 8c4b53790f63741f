// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * A popup placed next to popupInfo.atView: below it (shifted by offsetX/offsetY), or above it
 * when there is not enough room below and more above.
 */
public abstract class AttachPopupView extends BasePopupView {
  /** True when the last positioning put the content above the anchor. */
  protected boolean isShowUp;

  public AttachPopupView(Context context) {
    super(context);
  }

  @Override
  protected boolean hasShadowBgByDefault() {
    return false;
  }

  @Override
  protected void positionContent(int overlayWidth, int overlayHeight) {
    if (popupInfo == null || popupInfo.atView == null) {
      super.positionContent(overlayWidth, overlayHeight);
      return;
    }
    int[] anchor = new int[2];
    int[] self = new int[2];
    popupInfo.atView.getLocationInWindow(anchor);
    getLocationInWindow(self);
    int left = anchor[0] - self[0];
    int top = anchor[1] - self[1];
    int bottom = top + popupInfo.atView.getHeight();
    int w = contentFrame.getMeasuredWidth();
    int h = contentFrame.getMeasuredHeight();
    int x = Math.max(0, Math.min(left + popupInfo.offsetX, overlayWidth - w));
    int below = overlayHeight - bottom;
    isShowUp = h + popupInfo.offsetY > below && top > below;
    int y = isShowUp ? top - h - popupInfo.offsetY : bottom + popupInfo.offsetY;
    contentFrame.setTranslationX(x);
    contentFrame.setTranslationY(Math.max(0, y));
  }
}

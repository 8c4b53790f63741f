// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
  /** Collects popup settings, then builds a popup (shown with show()). */
  public static class Builder {
    private final Context context;
    private final PopupInfo popupInfo = new PopupInfo();

    public Builder(Context context) {
      this.context = context;
    }

    public Builder atView(View view) {
      popupInfo.atView = view;
      return this;
    }

    public Builder maxWidth(int maxWidth) {
      popupInfo.maxWidth = maxWidth;
      return this;
    }

    public Builder maxHeight(int maxHeight) {
      popupInfo.maxHeight = maxHeight;
      return this;
    }

    public Builder offsetX(int offsetX) {
      popupInfo.offsetX = offsetX;
      return this;
    }

    public Builder offsetY(int offsetY) {
      popupInfo.offsetY = offsetY;
      return this;
    }

    public Builder popupAnimation(PopupAnimation animation) {
      popupInfo.popupAnimation = animation;
      return this;
    }

    public Builder hasShadowBg(boolean hasShadowBg) {
      popupInfo.hasShadowBg = hasShadowBg;
      return this;
    }

    public Builder dismissOnTouchOutside(boolean dismiss) {
      popupInfo.dismissOnTouchOutside = dismiss;
      return this;
    }

    /** A list attached to atView, made of the app's container and item layouts. */
    public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener,
        int bindLayoutId, int bindItemLayoutId) {
      AttachListPopupView popup = new AttachListPopupView(context, bindLayoutId, bindItemLayoutId)
          .setStringData(data, iconIds)
          .setOnSelectListener(listener);
      popup.popupInfo = popupInfo;
      return popup;
    }
  }
}

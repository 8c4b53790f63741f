// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;

/** Settings a popup is shown with (filled by XPopup.Builder). */
public class PopupInfo {
  public View atView;
  public int maxWidth;
  public int maxHeight;
  public int offsetX;
  public int offsetY;
  public PopupAnimation popupAnimation;
  public Boolean hasShadowBg;
  public boolean dismissOnTouchOutside = true;
  public boolean dismissOnBackPressed = true;
  public boolean autoDismiss = true;
}

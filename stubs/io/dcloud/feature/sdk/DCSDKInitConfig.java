// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud), not served by Maven Central: only the members this app calls. There is no mini-program runtime.
package io.dcloud.feature.sdk;

import java.util.ArrayList;
import java.util.List;

/** Settings given to DCUniMPSDK.initialize. */
public class DCSDKInitConfig {
  public final boolean capsule;
  public final String menuDefFontSize;
  public final String menuDefFontColor;
  public final String menuDefFontWeight;
  public final List<MenuActionSheetItem> menuActionSheetItems;
  public final boolean enableBackground;

  private DCSDKInitConfig(Builder b) {
    capsule = b.capsule;
    menuDefFontSize = b.menuDefFontSize;
    menuDefFontColor = b.menuDefFontColor;
    menuDefFontWeight = b.menuDefFontWeight;
    menuActionSheetItems = new ArrayList<>(b.menuActionSheetItems);
    enableBackground = b.enableBackground;
  }

  public static class Builder {
    private boolean capsule = true;
    private String menuDefFontSize;
    private String menuDefFontColor;
    private String menuDefFontWeight;
    private List<MenuActionSheetItem> menuActionSheetItems = new ArrayList<>();
    private boolean enableBackground;

    public Builder setCapsule(boolean capsule) {
      this.capsule = capsule;
      return this;
    }

    public Builder setMenuDefFontSize(String size) {
      this.menuDefFontSize = size;
      return this;
    }

    public Builder setMenuDefFontColor(String color) {
      this.menuDefFontColor = color;
      return this;
    }

    public Builder setMenuDefFontWeight(String weight) {
      this.menuDefFontWeight = weight;
      return this;
    }

    public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
      this.menuActionSheetItems = items == null ? new ArrayList<>() : items;
      return this;
    }

    public Builder setEnableBackground(boolean enable) {
      this.enableBackground = enable;
      return this;
    }

    public DCSDKInitConfig build() {
      return new DCSDKInitConfig(this);
    }
  }
}

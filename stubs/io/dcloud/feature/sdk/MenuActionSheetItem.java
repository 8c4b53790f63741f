// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud), not served by Maven Central: only the members this app calls. There is no mini-program runtime.
package io.dcloud.feature.sdk;

/** An item of the mini-program capsule menu. */
public class MenuActionSheetItem {
  public final String title;
  public final String id;

  public MenuActionSheetItem(String title, String id) {
    this.title = title;
    this.id = id;
  }
}

// Stand-in for Matisse (com.zhihu.matisse), the image picker, which neither Maven Central nor this build's
// registries serve: only the members this app calls. Its picker lists the image files of the public
// Pictures and DCIM folders (and offers the camera when capture is on) and returns the one tapped.
package com.zhihu.matisse.internal.entity;

/** Where a captured photo goes: the public Pictures folder or the app's own, shared through the FileProvider authority. */
public class CaptureStrategy {
  public final boolean isPublic;
  public final String authority;

  public CaptureStrategy(boolean isPublic, String authority) {
    this.isPublic = isPublic;
    this.authority = authority;
  }
}

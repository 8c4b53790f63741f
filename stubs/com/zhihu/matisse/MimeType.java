// Stand-in for Matisse (com.zhihu.matisse), the image picker, which neither Maven Central nor this build's
// registries serve: only the members this app calls. Its picker lists the image files of the public
// Pictures and DCIM folders (and offers the camera when capture is on) and returns the one tapped.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/** Image types by file extension. */
public enum MimeType {
  JPEG("jpg", "jpeg"),
  PNG("png"),
  GIF("gif"),
  BMP("bmp"),
  WEBP("webp");

  private final String[] extensions;

  MimeType(String... extensions) {
    this.extensions = extensions;
  }

  public static Set<MimeType> ofImage() {
    return EnumSet.allOf(MimeType.class);
  }

  /** Whether a file name has one of the extensions of the given types. */
  public static boolean matches(Set<MimeType> types, String fileName) {
    String name = fileName.toLowerCase(Locale.ROOT);
    for (MimeType t : types) {
      for (String ext : t.extensions) {
        if (name.endsWith("." + ext)) return true;
      }
    }
    return false;
  }
}

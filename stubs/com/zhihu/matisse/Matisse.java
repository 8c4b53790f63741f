// Stand-in for Matisse (com.zhihu.matisse), the image picker, which neither Maven Central nor this build's
// registries serve: only the members this app calls. Its picker lists the image files of the public
// Pictures and DCIM folders (and offers the camera when capture is on) and returns the one tapped.
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Entry point: from(fragment).choose(types)...forResult(code); the chosen images come back in onActivityResult. */
public final class Matisse {
  /** The chosen images (file URIs) in the result intent. */
  public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

  final Fragment fragment;

  private Matisse(Fragment fragment) {
    this.fragment = fragment;
  }

  public static Matisse from(Fragment fragment) {
    return new Matisse(fragment);
  }

  public SelectionCreator choose(Set<MimeType> mimeTypes) {
    return new SelectionCreator(this, mimeTypes);
  }

  /** The chosen images of a picker result, or an empty list. */
  public static List<Uri> obtainResult(Intent data) {
    ArrayList<Uri> uris = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    return uris == null ? new ArrayList<>() : uris;
  }
}

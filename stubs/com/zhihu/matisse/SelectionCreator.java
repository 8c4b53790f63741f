// Stand-in for Matisse (com.zhihu.matisse), the image picker, which neither Maven Central nor this build's
// registries serve: only the members this app calls. Its picker lists the image files of the public
// Pictures and DCIM folders (and offers the camera when capture is on) and returns the one tapped.
package com.zhihu.matisse;

import android.content.Intent;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;
import java.util.ArrayList;
import java.util.Set;

/** The picker's options; forResult starts the picker from the fragment. */
public final class SelectionCreator {
  private final Matisse matisse;
  private final Set<MimeType> mimeTypes;
  private boolean capture;
  private CaptureStrategy captureStrategy;

  SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
    this.matisse = matisse;
    this.mimeTypes = mimeTypes;
  }

  /** Offers taking a photo with the camera (needs a capture strategy). */
  public SelectionCreator capture(boolean enable) {
    capture = enable;
    return this;
  }

  public SelectionCreator captureStrategy(CaptureStrategy strategy) {
    captureStrategy = strategy;
    return this;
  }

  public void forResult(int requestCode) {
    ArrayList<String> types = new ArrayList<>();
    for (MimeType t : mimeTypes) types.add(t.name());
    Intent intent = new Intent(matisse.fragment.requireContext(), MatisseActivity.class)
        .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types);
    if (capture && captureStrategy != null) {
      intent.putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, captureStrategy.authority)
          .putExtra(MatisseActivity.EXTRA_CAPTURE_PUBLIC, captureStrategy.isPublic);
    }
    matisse.fragment.startActivityForResult(intent, requestCode);
  }
}

// Stand-in for Matisse (com.zhihu.matisse), the image picker, which neither Maven Central nor this build's
// registries serve: only the members this app calls. Its picker lists the image files of the public
// Pictures and DCIM folders (and offers the camera when capture is on) and returns the one tapped.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.core.content.FileProvider;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/** The picker: one row per image (newest first), after a camera row when capture is on. */
public class MatisseActivity extends Activity {
  public static final String EXTRA_MIME_TYPES = "extra_mime_types";
  public static final String EXTRA_CAPTURE_AUTHORITY = "extra_capture_authority";
  public static final String EXTRA_CAPTURE_PUBLIC = "extra_capture_public";
  private static final String CAMERA_ROW = "拍照";
  private static final int REQUEST_CAPTURE = 24;

  private final List<File> images = new ArrayList<>();
  private File capturedFile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Set<MimeType> types = EnumSet.noneOf(MimeType.class);
    ArrayList<String> names = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
    if (names != null) for (String n : names) types.add(MimeType.valueOf(n));
    for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
      File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
      if (files == null) continue;
      for (File f : files) if (f.isFile() && MimeType.matches(types, f.getName())) images.add(f);
    }
    images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    boolean capture = getIntent().getStringExtra(EXTRA_CAPTURE_AUTHORITY) != null;
    List<String> rows = new ArrayList<>();
    if (capture) rows.add(CAMERA_ROW);
    for (File f : images) rows.add(f.getName());
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    list.setOnItemClickListener((parent, view, position, id) -> {
      if (capture && position == 0) {
        capture();
      } else {
        choose(images.get(capture ? position - 1 : position));
      }
    });
    setContentView(list);
  }

  private void capture() {
    File dir = getIntent().getBooleanExtra(EXTRA_CAPTURE_PUBLIC, false)
        ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    dir.mkdirs();
    capturedFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    Uri output = FileProvider.getUriForFile(this, getIntent().getStringExtra(EXTRA_CAPTURE_AUTHORITY), capturedFile);
    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, output)
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAPTURE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && capturedFile != null && capturedFile.length() > 0) {
      choose(capturedFile);
    }
  }

  private void choose(File image) {
    ArrayList<Uri> uris = new ArrayList<>();
    uris.add(Uri.fromFile(image));
    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris));
    finish();
  }
}

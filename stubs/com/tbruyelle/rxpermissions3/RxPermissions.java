// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3), not served by Maven Central: only the members this app calls.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks permissions with ContextCompat.checkSelfPermission and asks for missing ones through a
 * headless fragment; request(...) emits true once, when every permission is granted after the
 * user has answered.
 */
public class RxPermissions {
  private static final String TAG = "RxPermissionsStandIn";

  private final Context context;
  private final FragmentManager fragmentManager;

  public RxPermissions(@NonNull FragmentActivity activity) {
    this.context = activity;
    this.fragmentManager = activity.getSupportFragmentManager();
  }

  public RxPermissions(@NonNull Fragment fragment) {
    this.context = fragment.requireContext();
    this.fragmentManager = fragment.getChildFragmentManager();
  }

  public boolean isGranted(String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /** Emits true if all [permissions] are (or become) granted, false otherwise; then completes. */
  public Observable<Boolean> request(String... permissions) {
    return Observable.defer(() -> {
      List<String> missing = new ArrayList<>();
      for (String p : permissions) {
        if (!isGranted(p)) {
          missing.add(p);
        }
      }
      if (missing.isEmpty()) {
        return Observable.just(true);
      }
      return requestFragment().ask(missing.toArray(new String[0]));
    });
  }

  private PermissionFragment requestFragment() {
    Fragment existing = fragmentManager.findFragmentByTag(TAG);
    if (existing instanceof PermissionFragment) {
      return (PermissionFragment) existing;
    }
    PermissionFragment fragment = new PermissionFragment();
    fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
    return fragment;
  }

  /** Headless fragment that asks the system and reports the answer. */
  public static class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private PublishSubject<Boolean> pending;

    Observable<Boolean> ask(String[] permissions) {
      if (pending == null) {
        pending = PublishSubject.create();
        requestPermissions(permissions, REQUEST_CODE);
      }
      return pending;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode != REQUEST_CODE || pending == null) {
        return;
      }
      boolean all = grantResults.length > 0;
      for (int result : grantResults) {
        all &= result == PackageManager.PERMISSION_GRANTED;
      }
      PublishSubject<Boolean> subject = pending;
      pending = null;
      subject.onNext(all);
      subject.onComplete();
    }
  }
}

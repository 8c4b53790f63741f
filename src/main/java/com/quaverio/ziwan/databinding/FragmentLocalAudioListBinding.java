/*
 * Exposes the confirm button, bottom card and list of the fragment_local_audio_list layout as
 * typed final fields. The inflate overloads create the view tree from that layout, and the bind
 * overloads attach to a tree created elsewhere. Both kinds route to a deprecated overload that
 * takes an explicit component, and DataBindingUtil's default component is used when none is given.
 * A concrete subclass performs the view lookup and calls the protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentLocalAudioListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView llBottom;

  @NonNull
  public final RecyclerView rvUserFile;

  /**
   * Receives views already found by the concrete subclass; they are stored once and never
   * replaced.
   */
  protected FragmentLocalAudioListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, CardView llBottom, RecyclerView rvUserFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llBottom = llBottom;
    this.rvUserFile = rvUserFile;
  }

  @NonNull
  public static FragmentLocalAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root still shapes the layout parameters of
    // the new tree.
    return ViewDataBinding.<FragmentLocalAudioListBinding>inflateInternal(inflater, R.layout.fragment_local_audio_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached.
    return ViewDataBinding.<FragmentLocalAudioListBinding>inflateInternal(inflater, R.layout.fragment_local_audio_list, null, false, component);
  }

  public static FragmentLocalAudioListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalAudioListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was built from fragment_local_audio_list.
    return (FragmentLocalAudioListBinding)bind(component, view, R.layout.fragment_local_audio_list);
  }
}

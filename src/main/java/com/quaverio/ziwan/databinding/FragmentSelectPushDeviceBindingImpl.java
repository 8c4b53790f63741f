/*
 * Implements FragmentSelectPushDeviceBinding by collecting the layout's views into an array of 13
 * slots and passing the typed slots to the superclass. A static table maps twelve view ids to
 * slots 1 to 12, and slot 0 holds the root LinearLayout. A single dirty-flag word, guarded by
 * synchronized blocks, tracks whether a rebind is pending. invalidateAll sets the flag and
 * schedules a rebind, and executeBindings clears it.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FragmentSelectPushDeviceBindingImpl extends FragmentSelectPushDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so only the id table below drives view lookup.
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array. For example, R.id.btn_push
    // maps to slot 12, which becomes btnPush.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_header, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.iv_group, 4);
    sViewsWithIds.put(R.id.iv_sort, 5);
    sViewsWithIds.put(R.id.et_search, 6);
    sViewsWithIds.put(R.id.tv_search, 7);
    sViewsWithIds.put(R.id.swipeRefresh, 8);
    sViewsWithIds.put(R.id.rv_devList, 9);
    sViewsWithIds.put(R.id.ll_bottom, 10);
    sViewsWithIds.put(R.id.cb_all_checked, 11);
    sViewsWithIds.put(R.id.btn_push, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts nonzero so the binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentSelectPushDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots are needed: the root in slot 0 plus the twelve mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentSelectPushDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: no observable fields are tracked, so onFieldChange is never needed to
    // mark changes.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[12]
        , (android.widget.CheckBox) bindings[11]
        , (com.quaverio.ziwan.app.widget.ClearEditText) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[9]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag used during view lookup, so the root view is left without it.
    this.mboundView0.setTag(null);
    // Records this binding on the root so later bind or lookups on that view return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used; any nonzero value makes hasPendingBindings report true.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // No bound expressions; only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * With no tracked fields, no change ever makes the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Concrete binding for fragment_my. It collects the root LinearLayout and seventeen identified
 * views in one pass over the tree and passes them to FragmentMyBinding. It registers no variables
 * and observes no fields, so its rebind cycle only toggles a dirty flag: the constructor and
 * invalidateAll set the flag and request a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. All three read or write the flag under this object's lock.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is reserved for the
   * root, so the ids use slots 1 to 17.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fl_top, 1);
    sViewsWithIds.put(R.id.iv_message, 2);
    sViewsWithIds.put(R.id.iv_scan, 3);
    sViewsWithIds.put(R.id.iv_setting, 4);
    sViewsWithIds.put(R.id.fl_account_info, 5);
    sViewsWithIds.put(R.id.iv_head, 6);
    sViewsWithIds.put(R.id.tv_nickname, 7);
    sViewsWithIds.put(R.id.tv_account, 8);
    sViewsWithIds.put(R.id.iv_enter, 9);
    sViewsWithIds.put(R.id.fl_customer_service, 10);
    sViewsWithIds.put(R.id.tv_online_customer_service, 11);
    sViewsWithIds.put(R.id.tv_message, 12);
    sViewsWithIds.put(R.id.layout_purchase, 13);
    sViewsWithIds.put(R.id.tv_purchase, 14);
    sViewsWithIds.put(R.id.tv_renewal, 15);
    sViewsWithIds.put(R.id.tv_order_history, 16);
    sViewsWithIds.put(R.id.rv_menu, 17);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the array size: the root slot plus the seventeen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: R.id.fl_account_info is
    // slot 5, so bindings[5] becomes flAccountInfo. Zero declares no observable local fields.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[10]
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[9]
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[13]
        , (RecyclerView) bindings[17]
        , (TextView) bindings[8]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[16]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then stores this binding on the root under a keyed
    // tag, so the binding can later be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; every call reports true and leaves the binding unchanged.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields there is nothing to observe, so no field change ever schedules a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so executing only marks the binding clean, and
    // hasPendingBindings then returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

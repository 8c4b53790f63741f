/*
 * Holds the views of the account selector dialog as public final fields: a confirm button, a
 * search field and its frame, an empty-state view, the account list and a title. The inflate and
 * bind overloads that take no component pass the default component onward. The overloads taking a
 * component then call ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_account_selector, which yields the concrete subclass.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;

public abstract class DialogAccountSelectorBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final FrameLayout flSearch;

    /**
     * Typed as a plain View, so callers that need a more specific type must cast it themselves.
     */
    @NonNull
    public final View layoutEmpty;

    @NonNull
    public final RecyclerView rvAccounts;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow field-name order, and a subclass must pass the views in exactly this
     * order, since mismatched types would fail and matching types would be silently swapped.
     */
    protected DialogAccountSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnConfirm, ClearEditText etSearch, FrameLayout flSearch, View layoutEmpty,
        RecyclerView rvAccounts, TextView tvTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnConfirm = btnConfirm;
      this.etSearch = etSearch;
      this.flSearch = flSearch;
      this.layoutEmpty = layoutEmpty;
      this.rvAccounts = rvAccounts;
      this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // All inflate-with-parent calls land here; when attachToRoot is false, root only lends
      // layout params and the view is not added.
      return ViewDataBinding.<DialogAccountSelectorBinding>inflateInternal(inflater, R.layout.dialog_account_selector, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAccountSelectorBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates detached, leaving it to the caller to attach getRoot(), for example as a dialog's
      // content.
      return ViewDataBinding.<DialogAccountSelectorBinding>inflateInternal(inflater, R.layout.dialog_account_selector, null, false, component);
    }

    public static DialogAccountSelectorBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAccountSelectorBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast requires the view to be the root of a dialog_account_selector layout.
      return (DialogAccountSelectorBinding)bind(component, view, R.layout.dialog_account_selector);
    }
}

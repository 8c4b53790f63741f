// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A list attached to a view. The container layout must hold a RecyclerView with the app's id
 * "recyclerView"; each row comes from the item layout, with its text in "tv_text" and its icon, if
 * icons are given, in "iv_image". Tapping a row calls the listener and dismisses the popup.
 */
public class AttachListPopupView extends AttachPopupView {
  private final int bindLayoutId;
  private final int bindItemLayoutId;
  private String[] data = new String[0];
  private int[] iconIds = new int[0];
  private OnSelectListener selectListener;
  protected RecyclerView recyclerView;

  public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
    super(context);
    this.bindLayoutId = bindLayoutId;
    this.bindItemLayoutId = bindItemLayoutId;
  }

  public AttachListPopupView setStringData(String[] data, int[] iconIds) {
    this.data = data == null ? new String[0] : data;
    this.iconIds = iconIds == null ? new int[0] : iconIds;
    return this;
  }

  public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
    this.selectListener = selectListener;
    return this;
  }

  @Override
  protected int getImplLayoutId() {
    return bindLayoutId;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    recyclerView = findViewByName(contentFrame, "recyclerView");
    if (recyclerView == null) {
      recyclerView = findRecyclerView(contentFrame);
    }
    if (recyclerView == null) {
      throw new IllegalStateException("XPopup: the attach-list layout has no RecyclerView");
    }
    if (recyclerView.getLayoutManager() == null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
    recyclerView.setAdapter(new ItemAdapter());
  }

  private static RecyclerView findRecyclerView(View view) {
    if (view instanceof RecyclerView) {
      return (RecyclerView) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        RecyclerView found = findRecyclerView(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static TextView findTextView(View view) {
    if (view instanceof TextView) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = findTextView(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
      return new RecyclerView.ViewHolder(item) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      View item = holder.itemView;
      TextView text = findViewByName(item, "tv_text");
      if (text == null) {
        text = findTextView(item);
      }
      if (text != null) {
        text.setText(data[position]);
      }
      ImageView image = findViewByName(item, "iv_image");
      if (image != null) {
        if (position < iconIds.length && iconIds[position] != 0) {
          image.setVisibility(View.VISIBLE);
          image.setImageResource(iconIds[position]);
        } else {
          image.setVisibility(View.GONE);
        }
      }
      item.setOnClickListener(v -> {
        int pos = holder.getBindingAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
          return;
        }
        if (selectListener != null) {
          selectListener.onSelect(pos, data[pos]);
        }
        if (popupInfo == null || popupInfo.autoDismiss) {
          dismiss();
        }
      });
    }

    @Override
    public int getItemCount() {
      return data.length;
    }
  }
}

// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * A popup shown as an overlay on the hosting activity's content view: a full-size layer (dimmed
 * when it has a shadow background) holding the popup's own layout (getImplLayoutId()), which
 * subclasses place with positionContent(). A touch outside the content or Back dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {
  public PopupInfo popupInfo;
  protected final ContentFrame contentFrame;
  private boolean created;
  private boolean showing;
  private OnBackPressedCallback backCallback;

  public BasePopupView(Context context) {
    super(context);
    contentFrame = new ContentFrame(context);
    contentFrame.setClickable(true);
    addView(contentFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
  }

  /** The popup's layout. */
  protected int getImplLayoutId() {
    return 0;
  }

  /** Fixed width of the content in px, or 0 to wrap it. */
  protected int getPopupWidth() {
    return 0;
  }

  /** Fixed height of the content in px, or 0 to wrap it. */
  protected int getPopupHeight() {
    return 0;
  }

  protected int getMaxWidth() {
    return popupInfo != null ? popupInfo.maxWidth : 0;
  }

  protected int getMaxHeight() {
    return popupInfo != null ? popupInfo.maxHeight : 0;
  }

  /** Puts the implementation layout into the content frame. */
  protected void initPopupContent() {
    if (contentFrame.getChildCount() == 0 && getImplLayoutId() != 0) {
      LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentFrame, true);
    }
  }

  /** Called once, after the layout is inflated: find views and set listeners here. */
  protected void onCreate() {}

  protected void onShow() {}

  protected void onDismiss() {}

  protected boolean hasShadowBgByDefault() {
    return true;
  }

  /** Places the content frame (translation) once the overlay is laid out. */
  protected void positionContent(int overlayWidth, int overlayHeight) {
    int x = (overlayWidth - contentFrame.getMeasuredWidth()) / 2;
    int y = (overlayHeight - contentFrame.getMeasuredHeight()) / 2;
    contentFrame.setTranslationX(x);
    contentFrame.setTranslationY(y);
  }

  public boolean isShow() {
    return showing;
  }

  public BasePopupView show() {
    if (showing) {
      return this;
    }
    if (popupInfo == null) {
      popupInfo = new PopupInfo();
    }
    Activity activity = findActivity(getContext());
    if (activity == null) {
      throw new IllegalStateException("XPopup needs an Activity context");
    }
    if (!created) {
      initPopupContent();
      created = true;
      onCreate();
    }
    int w = getPopupWidth();
    int h = getPopupHeight();
    contentFrame.setLayoutParams(new LayoutParams(w > 0 ? w : LayoutParams.WRAP_CONTENT,
        h > 0 ? h : LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    contentFrame.maxWidth = getMaxWidth();
    contentFrame.maxHeight = getMaxHeight();
    boolean shadow = popupInfo.hasShadowBg != null ? popupInfo.hasShadowBg : hasShadowBgByDefault();
    setBackgroundColor(shadow ? 0x7F000000 : 0);
    ViewGroup host = activity.findViewById(android.R.id.content);
    host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    showing = true;
    if (activity instanceof ComponentActivity) {
      backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
          if (popupInfo.dismissOnBackPressed) {
            dismiss();
          }
        }
      };
      ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
    }
    onShow();
    return this;
  }

  public void dismiss() {
    if (!showing) {
      return;
    }
    showing = false;
    if (backCallback != null) {
      backCallback.remove();
      backCallback = null;
    }
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
    onDismiss();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    positionContent(right - left, bottom - top);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      Rect r = new Rect();
      contentFrame.getHitRect(r);
      r.offset((int) contentFrame.getTranslationX(), (int) contentFrame.getTranslationY());
      if (!r.contains((int) event.getX(), (int) event.getY()) && popupInfo != null && popupInfo.dismissOnTouchOutside) {
        dismiss();
      }
    }
    return true;
  }

  static Activity findActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  /** A view of the app's package looked up by its id name, e.g. "recyclerView". */
  protected <T extends View> T findViewByName(View root, String idName) {
    int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
    return id == 0 ? null : root.findViewById(id);
  }

  /** The frame holding the popup's layout; it caps its size at maxWidth/maxHeight. */
  protected static class ContentFrame extends FrameLayout {
    int maxWidth;
    int maxHeight;

    ContentFrame(Context context) {
      super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(cap(widthMeasureSpec, maxWidth), cap(heightMeasureSpec, maxHeight));
    }

    private static int cap(int spec, int max) {
      if (max <= 0) {
        return spec;
      }
      int mode = MeasureSpec.getMode(spec);
      int size = MeasureSpec.getSize(spec);
      if (mode == MeasureSpec.UNSPECIFIED || size > max) {
        return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
      }
      return spec;
    }
  }
}

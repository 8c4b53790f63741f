// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * An attach popup drawn as a bubble: a rounded box in the bubble colour, with a shadow and an
 * arrow pointing at the anchor (up when below it, down when above it).
 */
public abstract class BubbleAttachPopupView extends AttachPopupView {
  private final BubbleDrawable bubble = new BubbleDrawable();

  public BubbleAttachPopupView(Context context) {
    super(context);
    contentFrame.setBackground(bubble);
    setArrowHeight(dp(6));
    setArrowWidth(dp(10));
    setBubbleShadowSize(dp(4));
    bubble.radius = dp(6);
  }

  private int dp(float v) {
    return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
  }

  public BubbleAttachPopupView setBubbleBgColor(int color) {
    bubble.fill.setColor(color);
    bubble.invalidateSelf();
    return this;
  }

  public BubbleAttachPopupView setBubbleShadowSize(int size) {
    bubble.shadowSize = size;
    bubble.applyShadow();
    updatePadding();
    return this;
  }

  public BubbleAttachPopupView setBubbleShadowColor(int color) {
    bubble.shadowColor = color;
    bubble.applyShadow();
    return this;
  }

  public BubbleAttachPopupView setArrowWidth(int width) {
    bubble.arrowWidth = width;
    bubble.invalidateSelf();
    return this;
  }

  public BubbleAttachPopupView setArrowHeight(int height) {
    bubble.arrowHeight = height;
    updatePadding();
    return this;
  }

  public BubbleAttachPopupView setArrowRadius(int radius) {
    bubble.arrowRadius = radius;
    bubble.invalidateSelf();
    return this;
  }

  private void updatePadding() {
    int p = bubble.shadowSize;
    contentFrame.setPadding(p, p + bubble.arrowHeight, p, p + bubble.arrowHeight);
  }

  @Override
  protected void positionContent(int overlayWidth, int overlayHeight) {
    super.positionContent(overlayWidth, overlayHeight);
    if (popupInfo != null && popupInfo.atView != null) {
      int[] anchor = new int[2];
      int[] self = new int[2];
      popupInfo.atView.getLocationInWindow(anchor);
      getLocationInWindow(self);
      float anchorCenter = anchor[0] - self[0] + popupInfo.atView.getWidth() / 2f;
      bubble.arrowX = anchorCenter - contentFrame.getTranslationX();
    }
    bubble.arrowUp = !isShowUp;
    bubble.invalidateSelf();
  }

  static class BubbleDrawable extends Drawable {
    final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    int shadowSize;
    int shadowColor = 0x33000000;
    int arrowWidth;
    int arrowHeight;
    int arrowRadius;
    float radius;
    float arrowX = -1;
    boolean arrowUp = true;

    BubbleDrawable() {
      fill.setColor(0xFFFFFFFF);
      fill.setStyle(Paint.Style.FILL);
    }

    void applyShadow() {
      fill.setShadowLayer(shadowSize, 0, 0, shadowColor);
      invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
      RectF box = new RectF(getBounds());
      box.inset(shadowSize, shadowSize);
      box.top += arrowHeight;
      box.bottom -= arrowHeight;
      Path path = new Path();
      path.addRoundRect(box, radius, radius, Path.Direction.CW);
      float cx = arrowX < 0 ? box.centerX() : Math.max(box.left + radius + arrowWidth / 2f,
          Math.min(arrowX, box.right - radius - arrowWidth / 2f));
      Path arrow = new Path();
      if (arrowUp) {
        arrow.moveTo(cx - arrowWidth / 2f, box.top);
        arrow.lineTo(cx, box.top - arrowHeight);
        arrow.lineTo(cx + arrowWidth / 2f, box.top);
      } else {
        arrow.moveTo(cx - arrowWidth / 2f, box.bottom);
        arrow.lineTo(cx, box.bottom + arrowHeight);
        arrow.lineTo(cx + arrowWidth / 2f, box.bottom);
      }
      arrow.close();
      path.op(arrow, Path.Op.UNION);
      canvas.drawPath(path, fill);
    }

    @Override
    public void setAlpha(int alpha) {
      fill.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
      fill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
    }
  }
}

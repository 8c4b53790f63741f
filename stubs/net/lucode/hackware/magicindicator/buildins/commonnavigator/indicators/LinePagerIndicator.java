// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A rounded line at the bottom (yOffset above it) under the current tab, moving between tabs as
 * the pager scrolls. Width: the whole tab less xOffset (MODE_MATCH_EDGE), the tab's content
 * (MODE_WRAP_CONTENT), or lineWidth centred on the tab (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_MATCH_EDGE = 0;
  public static final int MODE_WRAP_CONTENT = 1;
  public static final int MODE_EXACTLY = 2;

  private int mode = MODE_MATCH_EDGE;
  private float lineHeight;
  private float lineWidth;
  private float roundRadius;
  private float xOffset;
  private float yOffset;
  private Interpolator startInterpolator = new LinearInterpolator();
  private Interpolator endInterpolator = new LinearInterpolator();
  private List<Integer> colors = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private final ArgbEvaluator argb = new ArgbEvaluator();
  private List<PositionData> positions = new ArrayList<>();
  private int position;
  private float offset;

  public LinePagerIndicator(Context context) {
    super(context);
    paint.setStyle(Paint.Style.FILL);
    // These defaults are density multiples left unrounded, where the library rounds them to whole
    // pixels with UIUtil.dip2px.
    lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    lineWidth = 10 * context.getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (positions.isEmpty()) {
      return;
    }
    int size = positions.size();
    // A position before the first tab or past the last is clamped to an end tab here, so the line
    // stops there. The library instead extrapolates an imagined tab beyond the row.
    int cur = Math.min(Math.max(position, 0), size - 1);
    int next = Math.min(cur + 1, size - 1);
    PositionData a = positions.get(cur);
    PositionData b = positions.get(next);
    float aLeft = left(a);
    float aRight = right(a);
    float bLeft = left(b);
    float bRight = right(b);
    float l = aLeft + (bLeft - aLeft) * startInterpolator.getInterpolation(offset);
    float r = aRight + (bRight - aRight) * endInterpolator.getInterpolation(offset);
    rect.set(l, getHeight() - lineHeight - yOffset, r, getHeight() - yOffset);
    if (!colors.isEmpty()) {
      int c1 = colors.get(cur % colors.size());
      int c2 = colors.get(next % colors.size());
      paint.setColor((Integer) argb.evaluate(offset, c1, c2));
    }
    canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
  }

  private float left(PositionData d) {
    switch (mode) {
      case MODE_WRAP_CONTENT:
        return d.mContentLeft + xOffset;
      case MODE_EXACTLY:
        return d.horizontalCenter() - lineWidth / 2;
      default:
        return d.mLeft + xOffset;
    }
  }

  private float right(PositionData d) {
    switch (mode) {
      case MODE_WRAP_CONTENT:
        return d.mContentRight - xOffset;
      case MODE_EXACTLY:
        return d.horizontalCenter() + lineWidth / 2;
      default:
        return d.mRight - xOffset;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    this.position = position;
    this.offset = positionOffset;
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {}

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onPositionDataProvide(List<PositionData> dataList) {
    positions = new ArrayList<>(dataList);
    invalidate();
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
      throw new IllegalArgumentException("mode " + mode + " not supported.");
    }
    this.mode = mode;
  }

  public float getLineHeight() {
    return lineHeight;
  }

  public void setLineHeight(float lineHeight) {
    this.lineHeight = lineHeight;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  public float getRoundRadius() {
    return roundRadius;
  }

  public void setRoundRadius(float roundRadius) {
    this.roundRadius = roundRadius;
  }

  public float getXOffset() {
    return xOffset;
  }

  public void setXOffset(float xOffset) {
    this.xOffset = xOffset;
  }

  public float getYOffset() {
    return yOffset;
  }

  public void setYOffset(float yOffset) {
    this.yOffset = yOffset;
  }

  public Interpolator getStartInterpolator() {
    return startInterpolator;
  }

  public void setStartInterpolator(Interpolator startInterpolator) {
    this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
  }

  public Interpolator getEndInterpolator() {
    return endInterpolator;
  }

  public void setEndInterpolator(Interpolator endInterpolator) {
    this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
  }

  public List<Integer> getColors() {
    return colors;
  }

  /** Colours per tab (cycled); the line blends between them while scrolling. */
  public void setColors(Integer... colors) {
    this.colors = new ArrayList<>(Arrays.asList(colors));
    invalidate();
  }

  public Paint getPaint() {
    return paint;
  }
}

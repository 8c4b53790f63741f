// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/** A text tab in normalColor, or selectedColor while selected. */
public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
  protected int mSelectedColor;
  protected int mNormalColor;

  public SimplePagerTitleView(Context context) {
    super(context, null);
    setGravity(Gravity.CENTER);
    int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    setPadding(padding, 0, padding, 0);
    setSingleLine();
    setEllipsize(TextUtils.TruncateAt.END);
  }

  @Override
  public void onSelected(int index, int totalCount) {
    setTextColor(mSelectedColor);
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    setTextColor(mNormalColor);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}

  private Rect textBounds() {
    Rect bound = new Rect();
    CharSequence text = getText();
    String s = text == null ? "" : text.toString();
    getPaint().getTextBounds(s, 0, s.length(), bound);
    return bound;
  }

  @Override
  public int getContentLeft() {
    return getLeft() + getWidth() / 2 - textBounds().width() / 2;
  }

  @Override
  public int getContentTop() {
    Paint.FontMetrics metrics = getPaint().getFontMetrics();
    return (int) (getHeight() / 2 - (metrics.bottom - metrics.top) / 2);
  }

  @Override
  public int getContentRight() {
    return getLeft() + getWidth() / 2 + textBounds().width() / 2;
  }

  @Override
  public int getContentBottom() {
    Paint.FontMetrics metrics = getPaint().getFontMetrics();
    return (int) (getHeight() / 2 + (metrics.bottom - metrics.top) / 2);
  }

  public int getSelectedColor() {
    return mSelectedColor;
  }

  public void setSelectedColor(int selectedColor) {
    mSelectedColor = selectedColor;
  }

  public int getNormalColor() {
    return mNormalColor;
  }

  public void setNormalColor(int normalColor) {
    mNormalColor = normalColor;
  }
}

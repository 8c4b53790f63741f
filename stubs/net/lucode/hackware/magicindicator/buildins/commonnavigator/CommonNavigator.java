// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A row of tabs from the adapter with the adapter's indicator drawn over them. In adjust mode the
 * tabs share the width (by weight); otherwise they keep their own width and the row scrolls,
 * keeping the selected tab in view. Tab 0 is selected until the pager or a helper selects another.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private CommonNavigatorAdapter adapter;
  private boolean adjustMode;
  private HorizontalScrollView scrollView;
  private LinearLayout titleContainer;
  private FrameLayout indicatorContainer;
  private IPagerIndicator indicator;
  private final List<PositionData> positions = new ArrayList<>();
  private int currentIndex;
  private int totalCount;

  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      totalCount = adapter == null ? 0 : adapter.getCount();
      if (currentIndex >= totalCount) {
        currentIndex = Math.max(0, totalCount - 1);
      }
      build();
    }
  };

  public CommonNavigator(Context context) {
    super(context);
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    if (this.adapter == adapter) {
      return;
    }
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(observer);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(observer);
      totalCount = adapter.getCount();
    } else {
      totalCount = 0;
    }
    if (getParent() != null) {
      build();
    }
  }

  public void setAdjustMode(boolean adjustMode) {
    this.adjustMode = adjustMode;
  }

  private void build() {
    removeAllViews();
    positions.clear();
    Context context = getContext();
    FrameLayout content = new FrameLayout(context);
    titleContainer = new LinearLayout(context);
    titleContainer.setOrientation(LinearLayout.HORIZONTAL);
    indicatorContainer = new FrameLayout(context);
    int width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
    if (adjustMode) {
      scrollView = null;
      addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    } else {
      scrollView = new HorizontalScrollView(context);
      scrollView.setHorizontalScrollBarEnabled(false);
      scrollView.setFillViewport(true);
      addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      scrollView.addView(content, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }
    LayoutParams full = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    content.addView(indicatorContainer, full);
    content.addView(titleContainer, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    indicator = null;
    if (adapter == null) {
      return;
    }
    for (int i = 0; i < totalCount; i++) {
      IPagerTitleView title = adapter.getTitleView(context, i);
      if (!(title instanceof View)) {
        continue;
      }
      LinearLayout.LayoutParams lp;
      if (adjustMode) {
        lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = adapter.getTitleWeight(context, i);
      } else {
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
      titleContainer.addView((View) title, lp);
    }
    indicator = adapter.getIndicator(context);
    if (indicator instanceof View) {
      indicatorContainer.addView((View) indicator, full);
    }
    titleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onTitlesLaidOut());
    updateSelection();
  }

  private void onTitlesLaidOut() {
    positions.clear();
    for (int i = 0; i < titleContainer.getChildCount(); i++) {
      View v = titleContainer.getChildAt(i);
      PositionData d = new PositionData();
      d.mLeft = v.getLeft();
      d.mTop = v.getTop();
      d.mRight = v.getRight();
      d.mBottom = v.getBottom();
      if (v instanceof IMeasurablePagerTitleView) {
        IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
        d.mContentLeft = m.getContentLeft();
        d.mContentTop = m.getContentTop();
        d.mContentRight = m.getContentRight();
        d.mContentBottom = m.getContentBottom();
      } else {
        d.mContentLeft = d.mLeft;
        d.mContentTop = d.mTop;
        d.mContentRight = d.mRight;
        d.mContentBottom = d.mBottom;
      }
      positions.add(d);
    }
    if (indicator != null) {
      indicator.onPositionDataProvide(positions);
      indicator.onPageScrolled(currentIndex, 0f, 0);
    }
    scrollToCurrent();
  }

  private void updateSelection() {
    for (int i = 0; i < titleContainer.getChildCount(); i++) {
      IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
      if (i == currentIndex) {
        title.onSelected(i, totalCount);
      } else {
        title.onDeselected(i, totalCount);
      }
    }
  }

  /**
   * The row jumps straight to centre the selected tab on a selection and does not follow the
   * finger during a scroll. The library's navigator scrolls smoothly by default.
   */
  private void scrollToCurrent() {
    if (scrollView == null || currentIndex < 0 || currentIndex >= positions.size()) {
      return;
    }
    PositionData d = positions.get(currentIndex);
    int target = d.horizontalCenter() - scrollView.getWidth() / 2;
    scrollView.scrollTo(Math.max(0, target), 0);
  }

  @Override
  public void onAttachToMagicIndicator() {
    build();
  }

  @Override
  public void onDetachFromMagicIndicator() {}

  @Override
  public void notifyDataSetChanged() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (titleContainer == null) {
      return;
    }
    if (indicator != null) {
      indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    // Tabs get onLeave and onEnter only while the offset is above zero, and leftToRight is always
    // true here. The library's navigator works out the scroll direction and passes that on
    // instead.
    if (positionOffset > 0f && position + 1 < titleContainer.getChildCount()) {
      ((IPagerTitleView) titleContainer.getChildAt(position)).onLeave(position, totalCount, positionOffset, true);
      ((IPagerTitleView) titleContainer.getChildAt(position + 1)).onEnter(position + 1, totalCount, positionOffset, true);
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (position < 0) {
      return;
    }
    currentIndex = position;
    if (titleContainer == null) {
      return;
    }
    updateSelection();
    if (indicator != null) {
      indicator.onPageSelected(position);
    }
    scrollToCurrent();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (indicator != null) {
      indicator.onPageScrollStateChanged(state);
    }
  }
}

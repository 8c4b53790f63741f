// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/** Supplies CommonNavigator's tabs and indicator. */
public abstract class CommonNavigatorAdapter {
  private final DataSetObservable observable = new DataSetObservable();

  public abstract int getCount();

  public abstract IPagerTitleView getTitleView(Context context, int index);

  /** The indicator, or null for none. */
  public abstract IPagerIndicator getIndicator(Context context);

  /** Share of the width a tab gets in adjust mode. */
  public float getTitleWeight(Context context, int index) {
    return 1;
  }

  public final void registerDataSetObserver(DataSetObserver observer) {
    observable.registerObserver(observer);
  }

  public final void unregisterDataSetObserver(DataSetObserver observer) {
    observable.unregisterObserver(observer);
  }

  public final void notifyDataSetChanged() {
    observable.notifyChanged();
  }

  public final void notifyDataSetInvalidated() {
    observable.notifyInvalidated();
  }
}

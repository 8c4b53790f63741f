// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/** Drives attached MagicIndicators from code (no pager): handlePageSelected(index) selects a tab. */
public class FragmentContainerHelper {
  private final List<MagicIndicator> indicators = new ArrayList<>();
  private int lastSelectedIndex = -1;

  public FragmentContainerHelper() {}

  public FragmentContainerHelper(MagicIndicator indicator) {
    attachMagicIndicator(indicator);
  }

  /** Attaches an indicator; the tab selected so far (if any) is selected on it. */
  public void attachMagicIndicator(MagicIndicator indicator) {
    indicators.add(indicator);
    if (lastSelectedIndex >= 0) {
      select(indicator, lastSelectedIndex);
    }
  }

  public void handlePageSelected(int selectedIndex) {
    handlePageSelected(selectedIndex, true);
  }

  public void handlePageSelected(int selectedIndex, boolean smooth) {
    lastSelectedIndex = selectedIndex;
    for (MagicIndicator indicator : indicators) {
      select(indicator, selectedIndex);
    }
  }

  private static void select(MagicIndicator indicator, int index) {
    indicator.onPageSelected(index);
    indicator.onPageScrolled(index, 0f, 0);
  }
}

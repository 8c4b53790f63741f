// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab: told when it is selected, deselected, or being scrolled into or out of. */
public interface IPagerTitleView {
  void onSelected(int index, int totalCount);

  void onDeselected(int index, int totalCount);

  void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

  void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab that reports the bounds of its content, for indicators that wrap the content. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
  int getContentLeft();

  int getContentTop();

  int getContentRight();

  int getContentBottom();
}

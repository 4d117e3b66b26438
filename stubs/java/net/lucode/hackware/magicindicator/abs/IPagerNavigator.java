/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), which no registry serves:
   the navigator a MagicIndicator hosts; it receives the pager's page events. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is set on a MagicIndicator: build the views here. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is replaced or removed. */
    void onDetachFromMagicIndicator();

    /** Rebuild after the data behind the navigator changed. */
    void notifyDataSetChanged();
}

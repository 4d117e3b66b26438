/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), which no registry serves:
   an indicator drawn under (or over) the titles of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Receives the laid-out bounds of every title, in title order. */
    void onPositionDataProvide(List<PositionData> dataList);
}

/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), which no registry serves:
   a title that can tell where its content sits inside it (used for indicator positions). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}

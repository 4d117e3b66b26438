package com.welnotro.mind.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The app's tab navigator for MagicIndicator: a CommonNavigator whose titles keep their own
 * widths and scroll horizontally (CommonNavigator's defaults).
 */
public class MyCommonNavigator extends CommonNavigator {

    public MyCommonNavigator(Context context) {
        super(context);
    }
}

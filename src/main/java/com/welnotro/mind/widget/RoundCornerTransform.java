package com.welnotro.mind.widget;

import android.content.Context;

import com.bl.baseutils.widget.RoundTransform;

/**
 * Glide transformation for template covers: centre-crops the picture to the target size and
 * rounds its corners by 10 dp of the given context's screen, the radius the cover lists use.
 */
public class RoundCornerTransform extends RoundTransform {

    private static final int RADIUS_DP = 10;

    public RoundCornerTransform(Context context) {
        super(context.getResources(), RADIUS_DP);
    }
}

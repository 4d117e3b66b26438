/* Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves:
   creates the holders of the banner pages from the page layout. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    /** Wraps a view inflated from getLayoutId(). */
    Holder createHolder(View itemView);

    int getLayoutId();
}

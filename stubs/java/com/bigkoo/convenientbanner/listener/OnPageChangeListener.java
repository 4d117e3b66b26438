/* Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves:
   scroll events of the banner's RecyclerView and the newly shown item index. */
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** index is a position in the data list. */
    void onPageSelected(int index);
}

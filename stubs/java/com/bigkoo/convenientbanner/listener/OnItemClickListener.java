/* Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves:
   told which item (index into the data list) of the banner was clicked. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

/* Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves:
   the view holder of one banner page; initView finds the views, updateUI shows one item. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}

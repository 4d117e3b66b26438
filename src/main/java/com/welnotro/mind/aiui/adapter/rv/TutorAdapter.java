package com.welnotro.mind.aiui.adapter.rv;

import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TutorDetailBean;

import java.util.List;

/**
 * Tutorial grid (cover and title, item_sub_tutor). The cover and the title are child-click views:
 * with an item child click listener set they report the tap; otherwise the item click listener
 * receives it.
 */
public class TutorAdapter extends TutorDetailAdapter {

    public TutorAdapter() {
        super();
        addChildClickViewIds(R.id.common_iv, R.id.title_tv);
    }

    /**
     * Shows {@code data}; the list is kept by reference, so the caller appends to it and notifies.
     */
    public void setData(List<TutorDetailBean> data) {
        setNewInstance(data);
    }
}

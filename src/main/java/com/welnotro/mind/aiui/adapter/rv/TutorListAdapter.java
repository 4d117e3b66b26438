package com.welnotro.mind.aiui.adapter.rv;

import com.welnotro.mind.network.bean.TutorDetailBean;

import java.util.List;

/**
 * Tutorial search results (cover and title, item_sub_tutor).
 */
public class TutorListAdapter extends TutorDetailAdapter {

    public TutorListAdapter() {
        super();
    }

    /**
     * Shows {@code data}; the list is kept by reference, so the caller appends to it and notifies.
     */
    public void setData(List<TutorDetailBean> data) {
        setNewInstance(data);
    }
}

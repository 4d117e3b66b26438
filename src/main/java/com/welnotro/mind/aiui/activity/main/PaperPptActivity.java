/*
 * Shows a one-column list of PPT templates taken from ContentDataManager and, when one is tapped,
 * opens PaperToPptActivity with that template's id and title. initView registers with RxBus, sets
 * up the title bar, then builds the list, and onDestroy unregisters.
 */
package com.welnotro.mind.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.CoursewarePaperAdapter;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.network.bean.TextBean;

import app.ui.binding.ActivityPaperPptBinding;

/**
 * 论文PPT主题选择页
 */
public class PaperPptActivity extends BaseVBActivity<ActivityPaperPptBinding> {

    private CoursewarePaperAdapter adapter;

    private void setupRecyclerView() {
        adapter = new CoursewarePaperAdapter(this, R.layout.item_courseware_paper_ppt);
        // The template list is read once here, so later changes in ContentDataManager are not
        // shown unless setData is called again.
        adapter.setData(ContentDataManager.getInstance().getPptTemplates());
        adapter.setOnItemClickListener(this::onItemClick);
        getBinding().recyclerView.setAdapter(adapter);
        // A GridLayoutManager with a span count of 1 lays the items out as a single column.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    private void onItemClick(RecyclerView parent, View view, int position) {
        TextBean bean = adapter.getItem(position);
        Intent intent = new Intent();
        // PaperToPptActivity reads "key" with getIntExtra (default 0) to pick the background and
        // tirade type, and reads "title" for its page title.
        intent.putExtra("key", bean.id);
        intent.putExtra("title", bean.title);
        intent.setClass(PaperPptActivity.this, PaperToPptActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupImmersionBar(getBinding().includeTitle.titleBar, true, false);
        setTitle("论文PPT");
        setupRecyclerView();
    }

    @Override
    protected void onDestroy() {
        // This matches the register call in initView, and it runs before super.onDestroy.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}

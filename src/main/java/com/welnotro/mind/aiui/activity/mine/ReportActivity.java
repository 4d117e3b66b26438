/*
 * Help screen listing problem types taken from ContentDataManager. Tapping an item or the
 * latest-report button opens ReportDetailsActivity with that item's title under the extra key.
 * initView builds the list before wiring the buttons, so problemTypes already holds the manager's
 * list when any click arrives. The contact button sends VIP users to Utils.goService, signed-in
 * users to ContactCustomerServiceActivity and everyone else to Utils.goLogin.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.ReportAdapter;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.bean.TextBean;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import databinding.ActivityReportBinding;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ReportActivity extends BaseVBActivity<ActivityReportBinding> {
    private ReportAdapter adapter;

    /**
     * Starts empty and is replaced in initRecyclerView by the manager's list, the same list handed
     * to the adapter.
     */
    private List<TextBean> problemTypes = new ArrayList<>();

    private void initClickListeners() {
        getBinding().latestReportButton.setOnClickListener(this::onLatestReportClick);
        getBinding().contactButton.setOnClickListener(this::onContactClick);
    }

    // Opens the details for the last entry of the list.
    private void onLatestReportClick(View view) {
        Intent intent = new Intent();
        // Uses the final element, so the list needs at least one entry when the button is tapped.
        intent.putExtra("key", problemTypes.get(problemTypes.size()-1).title);
        intent.setClass(this, ReportDetailsActivity.class);
        startActivity(intent);
    }

    private void onContactClick(View view) {
        handleContactClick();
    }

    private void handleContactClick() {
        // VIP status is checked before login, so a VIP user goes to the service page whatever the
        // login state.
        if(AppConfig.getInstance().isVip()) {
            Utils.goService(0, this);
        }else
        if(UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, ContactCustomerServiceActivity.class));
        } else {
            Utils.goLogin(this);
        }
    }

    private void initRecyclerView() {
        problemTypes = ContentDataManager.getInstance().getProblemTypes();
        adapter = new ReportAdapter();
        adapter.setNewData(problemTypes);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads through the field rather than the callback parameter; both refer to the
                // same ReportAdapter set on the list.
                TextBean textBean = ReportActivity.this.adapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("key", textBean.title);
                intent.setClass(ReportActivity.this, ReportDetailsActivity.class);
                startActivity(intent);
            }
        });

        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);

        initTitleBarLight(getBinding().includeTitle.titleBar);
        initRecyclerView();
        initClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing the register call in initView.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows one category's items in a paged grid, loaded from a remote API with pull-to-refresh and
 * load-more. The category id comes in through the fragment arguments. Each resume calls lazyInit,
 * which builds the adapter over the shared dataList, picks the grid width and starts an automatic
 * refresh. Refresh and load-more both go through loadData, which tracks currentPage and steps it
 * back when a load-more fails. A successful first page replaces the list, and later pages append
 * to it. Tapping an item opens a detail activity for that item, and the fragment is registered
 * with the event bus between start and stop.
 */
package com.welnotro.mind.aiui.fragment;

import com.welnotro.mind.network.ApiCallback;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.aiui.activity.main.MaterialTemplateInfoActivity;
import com.welnotro.mind.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.welnotro.mind.network.bean.OfficeBean;
import com.welnotro.mind.network.bean.OfficeDTO;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.FragmentMaterialTemplateBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import device.DeviceUtils;

public class MaterialTemplateFragment extends BaseViewBindingFragment<FragmentMaterialTemplateBinding> {

    private MaterialTemplateRVAdapter adapter;
    private boolean loaded = false;
    /**
     * One-based page number sent as "page"; it starts at 1 and is reset to 1 on every refresh.
     */
    private int currentPage = 1;
    private String cateId;
    /**
     * The same list instance is handed to the adapter, so loadData changes it in place and then
     * notifies the adapter of the change.
     */
    private List<OfficeDTO> dataList = new ArrayList<>();
    private OfficeBean officeBean;

    /**
     * The category id is stored under the "TITLE" key, and lazyInit reads it back into cateId with
     * "-1" as the default.
     */
    public static MaterialTemplateFragment newInstance(String cate_id) {
        Bundle args = new Bundle();
        args.putString("TITLE", cate_id);
        MaterialTemplateFragment fragmentTool = new MaterialTemplateFragment();
        fragmentTool.setArguments(args);
        return fragmentTool;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Replaces the grid set up in lazyInit with a FlowLayoutManager and attaches the adapter
        // again; once loaded, lazyInit returns early and does not restore the grid.
        if (null != getBinding().recyclerView) {
            getBinding().recyclerView.setLayoutManager(new FlowLayoutManager());
            getBinding().recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInit();
    }

    // Sets up the list once; skipped after the first successful load while the view keeps its adapter.
    private void lazyInit() {
        // This flag is set only in onSuccess, so a failed first load leaves it false and setup
        // repeats on the next resume. A recreated view has no adapter yet and is set up again.
        if (loaded && getBinding().recyclerView.getAdapter() != null) return;

        Bundle args = getArguments();
        if (null != args) cateId = args.getString("TITLE", "-1");

        adapter = new MaterialTemplateRVAdapter();
        adapter.setNewData(dataList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The callback parameter shadows the field, so the item is read through the
                // fragment's own adapter and passed to the detail activity under "TITLE".
                var data = MaterialTemplateFragment.this.adapter.getItem(position);

                var intent = new Intent(requireActivity(), MaterialTemplateInfoActivity.class);
                intent.putExtra("TITLE", data);
                startActivity(intent);
            }
        });

        // Tablets get twice as many columns.
        var columns = 3;
        if (DeviceUtils.isTablet(requireActivity())) columns = 6;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));

        getBinding().recyclerView.setAdapter(adapter);

        // Setting the listeners right after this is what lets onRefresh load page 1.
        getBinding().refreshLayout.autoRefresh();
        getBinding().refreshLayout.setOnRefreshListener(this::onRefresh);
        getBinding().refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadData(currentPage);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and loadData's failure callbacks undo the step.
        currentPage++;
        loadData(currentPage);
    }

    private void loadData(final int page) {
        var params = new HashMap<String, Object>();
        params.put("cateid", cateId);
        params.put("page", page);
        // Each request asks for at most 20 items of this category.
        params.put("pageSize", 20);
        // The parameters are sent as a JSON string, using the application instance as the context.
        ApiRequester.requestWithRetry(
                BaseApplication.getInstance(),
                "1166",
                GsonUtils.beanToJson(params),
                new ApiCallback.Listener() {

                    @Override
                    public void onError(String result_code, String result) {
                        // A failed first page only ends the refresh. A failed later page also
                        // steps currentPage back, so the next load-more asks for the same page: if
                        // page 3 fails, currentPage returns to 2 and the retry asks for 3 again.
                        if (page == 1) {
                            getBinding().refreshLayout.finishRefresh(false);
                        } else {
                            currentPage--;
                            getBinding().refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // A transport failure is handled exactly like an error result.
                        if (page == 1) {
                            getBinding().refreshLayout.finishRefresh(false);
                        } else {
                            currentPage--;
                            getBinding().refreshLayout.finishLoadMore(false);
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String result) {
                        loaded = true;

                        officeBean = GsonUtils.jsonToBean(result, OfficeBean.class);

                        // A fresh first page clears the old items and notifies the adapter before
                        // new ones are added, so a refresh replaces the list instead of appending
                        // to it.
                        if (page == 1) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                            getBinding().refreshLayout.finishRefresh(true);
                        } else {
                            getBinding().refreshLayout.finishLoadMore(true);
                        }

                        if (null != officeBean && null != officeBean.getData() && null != officeBean.getData().getList() &&
                                !officeBean.getData().getList().isEmpty()) {
                            // With 20 items shown and 20 received, previousSize is 20 and the
                            // adapter is told of 20 items inserted at positions 20 to 39.
                            var previousSize = dataList.size();
                            dataList.addAll(officeBean.getData().getList());
                            adapter.notifyItemRangeInserted(previousSize, dataList.size() - previousSize);
                            getBinding().emptyWork.commonEmpty.setVisibility(View.GONE);
                        } else {
                            // An empty or unparseable later page ends paging, so load-more stops
                            // asking for more pages; on the first page the empty view shows only
                            // when the list holds no items.
                            if (page != 1) {
                                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                if (dataList.isEmpty()) {
                                    getBinding().emptyWork.commonEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    getBinding().emptyWork.commonEmpty.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistration in onStop, so bus events reach the fragment
        // only while it is started.
        RxBus.get().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        RxBus.get().unregister(this);
    }
}

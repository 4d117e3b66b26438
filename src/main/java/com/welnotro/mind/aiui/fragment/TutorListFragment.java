/*
 * Shows a paged grid of tutor entries fetched with API code "1179", optionally filtered by a type
 * id taken from the "CODE" argument. Setup is deferred to onResume, where initDataIfNeeded builds
 * the adapter and grid and starts a refresh. Pull-to-refresh and load-more both go through
 * loadData, which uses currentPage. loadData edits the tutors list in place and tells the adapter
 * exactly which range changed. A failed later page rolls currentPage back, so the next load-more
 * asks for the same page again.
 */
package com.welnotro.mind.aiui.fragment;

import com.welnotro.mind.network.ApiCallback;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.aiui.activity.main.TutorPreviewActivity;
import com.welnotro.mind.aiui.adapter.rv.TutorAdapter;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.TutorDetailBean;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import device.DeviceUtils;
import app.ui.binding.FragmentTutoricalSubBinding;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TutorListFragment extends BaseViewBindingFragment<FragmentTutoricalSubBinding> {
    private TutorAdapter adapter;
    private boolean dataLoaded = false; // 避免多次数据加载

    private List<TutorDetailBean> tutors = new ArrayList<>();

    private int currentPage = 1;

    private int typeId = 0;

    /**
     * Of the five arguments, this class reads back only "CODE", which becomes the type filter; 0
     * means no filter.
     */
    public static TutorListFragment newInstance(String outlineId, String language,String content, int type,int TutorCode) {
        Bundle args = new Bundle();
        args.putString("OutlineId", outlineId);
        args.putString("Language", language);
        args.putString("CONTENT", content);
        args.putInt("key", type);
        args.putInt("CODE", TutorCode);
        TutorListFragment fragment = new TutorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The request always uses a page size of 20 and sends typeid only when it is non-zero. The
     * callbacks capture the requested page, so a late response can be compared with the current
     * currentPage.
     */
    private void loadData(int page) {
        Map map = new HashMap();
        map.put("page",page);
        map.put("pagesize",20);

        if(this.typeId!=0)
            map.put("typeid",typeId);

        ApiRequester.requestApi(requireContext(), "1179", GsonUtils.beanToJson(map), 0, new ApiCallback.Listener() {
            @Override
            public void onFailure(String resultCode, String message) {
                if (page == 1) // 如果是第一页，则停止刷新动画
                    getBinding().refreshLayout.finishRefresh(false);
                else {
                    // The rollback happens only if no newer load-more has moved currentPage. For
                    // example, if page 3 fails while currentPage is 3, it drops to 2, and the next
                    // load-more requests page 3 again.
                    if (currentPage == page)
                        currentPage--;
                    getBinding().refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String result) {
                if (page == 1) // 如果是第一页，则停止刷新动画
                    getBinding().refreshLayout.finishRefresh(false);
                else {
                    if (currentPage == page)
                        currentPage--;
                    getBinding().refreshLayout.finishLoadMore(false);
                }
            }


            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String result) {
                dataLoaded = true; // 标记数据已加载

                // A TypeToken is needed because Gson cannot see the generic element type of
                // BaseNetListBean at runtime.
                Type type = new TypeToken<BaseNetListBean<TutorDetailBean>>() {}.getType();
                BaseNetListBean<TutorDetailBean> listBean = GsonUtils.buildGson().fromJson(result, type);

                // Page 1 replaces the whole list. It is cleared and notified first, so the
                // appended items below are inserted starting at position 0.
                if (page == 1) {
                    tutors.clear();
                    adapter.notifyDataSetChanged(); // 重要：通知adapter数据已更改

                    getBinding().refreshLayout.finishRefresh(true);// 完成刷新
                } else {
                    getBinding().refreshLayout.finishLoadMore(true);// 完成加载更多
                }

                // A null response, null data, null list or empty list all count as "no new items".
                if (listBean != null && listBean.getData() != null && listBean.getData().getList() != null && !listBean.getData().getList().isEmpty()) {

                    int currentSize = tutors.size(); // 获取当前数据的大小
                    tutors.addAll(listBean.getData().getList()); // 添加新数据
                    // For example, with 20 items already shown and 20 returned, this notifies an
                    // insert of 20 items starting at position 20.
                    adapter.notifyItemRangeInserted(currentSize, tutors.size() - currentSize); // 通知adapter数据已更改
                    getBinding().emptyWork.commonEmpty.setVisibility(View.GONE);
                } else {
                    // 如果没有新数据，可能需要显示没有更多数据
                    if (page == 1) {

                        // On page 1 the list was cleared above, so an empty first page shows the
                        // empty view.
                        if (tutors.isEmpty()) {
                            // 如果列表为空，则显示空工作的视图
                            getBinding().emptyWork.commonEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // 如果列表不为空，则隐藏空工作的视图
                            getBinding().emptyWork.commonEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty later page marks the refresh layout as having no more data, so
                        // further load-more requests stop.
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

        });
    }

    /**
     * Pages count from 1, and each load-more asks for the one after the last loaded.
     */
    private void onLoadMore(RefreshLayout it) {
        // Incrementing before the request lets the failure handlers detect and undo this step.
        currentPage++;
        loadData(currentPage);
    }

    private void onPullToRefresh(RefreshLayout it) {
        // Resetting to 1 makes a successful response clear the existing items before adding new
        // ones.
        currentPage = 1;
        loadData(currentPage);
    }



    /**
     * Used as a stream filter to drop null entries.
     */
    private static boolean isValid(TutorDetailBean aiAssisantsBean) {
        return aiAssisantsBean != null;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This reads from the field adapter, not from the listener parameter, and passes the
        // item's title and file URL to the preview screen.
        TutorDetailBean item = this.adapter.getItem(position);
        Intent intent = new Intent(requireActivity(), TutorPreviewActivity.class);
        intent.putExtra("MainIdea", item.getTitle());
        intent.putExtra("DownloadLink", item.getFileurl());
        startActivity(intent);
    }

    private void initDataIfNeeded() {
        // dataLoaded is set only by a successful response. Until then, each resume repeats this
        // setup, creating a new adapter and starting another refresh.
        if(dataLoaded)
            return;

        Bundle mBundleIn = getArguments();
        if (mBundleIn != null){
            // The filter is read before any request, so even the first load uses it.
            typeId = mBundleIn.getInt("CODE",0);
        }


        tutors = tutors.stream().filter(TutorListFragment::isValid)
                .collect(Collectors.toList());

        adapter = new TutorAdapter();
        adapter.setNewData(tutors);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Tablets get 4 columns and other devices get 2.
        int gridColSpanCount = DeviceUtils.isTablet(requireActivity()) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), gridColSpanCount));
        getBinding().recyclerView.setAdapter(adapter);

        getBinding().refreshLayout.autoRefresh(); // 启动时自动刷新
        getBinding().refreshLayout.setOnRefreshListener(this::onPullToRefresh);
        getBinding().refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }
    @Override
    protected void initView() {
        // Registering with RxBus lets the @Subscribe method receive events. It is paired with the
        // unregister call in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The column count is recomputed from the new configuration's dp size, and the adapter is
        // set again on the new layout manager.
        int colSpanCount = DeviceUtils.isTabletSize(newConfig.screenWidthDp, newConfig.screenHeightDp) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), colSpanCount));
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Receives events tagged "refresh" on the main thread.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("refresh"))
    public void onRefresh(BusEventData event) {
        "refresh_the_collection".equals(event.type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a load has succeeded, later resumes skip setup and keep the loaded pages.
        initDataIfNeeded();
    }
}

/*
 * Searches tutors by keyword and shows the results in a grid with pull-to-refresh and load-more
 * paging. A click on the search text is debounced through a Handler, then resets to page 1 and
 * sends the input's keyword to a paged request. The refresh and load-more listeners call that
 * request directly. Results build up in the shared tutors list that the adapter shows: page 1
 * replaces the list and later pages append to it. The adapter is rebuilt in onResume before any
 * search can run.
 */
package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.network.ApiCallback;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.TutorListAdapter;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.TutorDetailBean;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.ui.binding.ActivityTutorSearchBinding;

import device.DeviceUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TutorSearchActivity extends BaseVBActivity<ActivityTutorSearchBinding> {
    TutorListAdapter adapter;

    /**
     * The same list is passed to each new adapter. The success handler changes it in place and
     * then notifies the adapter.
     */
    private List<TutorDetailBean> tutors = new ArrayList<>();
    /**
     * Holds the last requested page. A new search or refresh sets it to 1, load-more increments
     * it, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Only runSearch checks this flag, so refresh and load-more requests are never blocked by it.
     */
    private boolean loading = false;

    private Handler handler = new Handler();
    private Runnable searchRunnable;

    private void bindClickListeners() {
        getBinding().backButton.setOnClickListener(this::onBackClick);
        getBinding().searchText.setOnClickListener(this::onSearchClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void runSearch() {
        // A debounced search that fires while an earlier search is still pending is dropped.
        if (!loading) {
            loading = true;
            page = 1;
            onKeywordChanged(getBinding().searchInput.getText().toString());
        }
    }

    private void onTutorItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        TutorDetailBean tutorItem = this.adapter.getItem(position);
        Intent intent = new Intent(this, TutorPreviewActivity.class);
        intent.putExtra("MainIdea", tutorItem.getTitle());
        intent.putExtra("DownloadLink", tutorItem.getFileurl());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the adapter from the current tutors list keeps results visible after
        // returning from the preview screen.
        reloadData();
        bindClickListeners();
    }

    private void reloadData() {
        refreshTutorList();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshTutorList() {
        if (tutors.isEmpty()) {
            getBinding().commonEmpty.commonEmpty.setVisibility(View.VISIBLE);
        } else {
            getBinding().commonEmpty.commonEmpty.setVisibility(View.GONE);
        }
        adapter = new TutorListAdapter();
        adapter.setData(tutors);
        adapter.setOnItemClickListener(this::onTutorItemClick);
        getBinding().contentLayout.setAdapter(adapter);
        // The grid uses 4 columns on tablets and 2 otherwise.
        int numberOfColumns = DeviceUtils.isTablet(this) ? 4 : 2;
        getBinding().contentLayout.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
    }

    // Debounce: the search runs 500 ms after the last click
    private void scheduleSearch() {
        // Cancelling the pending runnable means that three clicks 200 ms apart produce a single
        // search, 500 ms after the last click.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        searchRunnable = () -> {
            runSearch();
        };
        handler.postDelayed(searchRunnable, 500);
    }

    private void requestTutors(String keyword, int pageNum) {
        Map<String, Object> content = new HashMap<>();
        content.put("page", pageNum);
        // Each request asks for a fixed page size of 20.
        content.put("pagesize", 20);
        content.put("keyword", keyword);
        ApiRequester.requestWithRetry(BaseApplication.getInstance(), "1179", GsonUtils.beanToJson(content), new ApiCallback.Listener() {
            @Override
            public void onFailure(String message) {
                loading = false;
                if (pageNum == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                } else {
                    getBinding().refreshLayout.finishLoadMore(false);
                    // Rollback happens only if page still equals the failed page number. For
                    // example, if a load-more raised page to 3 and failed, page returns to 2, so
                    // the next load-more asks for 3 again. If a refresh has reset page in the
                    // meantime, it is left alone.
                    if (page == pageNum) {
                        page = pageNum - 1;
                    }
                }
                showError(message);
                finishLoading();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String responseData) {
                Type listType = new TypeToken<BaseNetListBean<TutorDetailBean>>() {
                }.getType();
                BaseNetListBean<TutorDetailBean> listBean = GsonUtils.buildGson().fromJson(responseData, listType);
                // Clearing before appending makes a page-1 response replace the old results
                // instead of adding to them.
                if (pageNum == 1) {
                    tutors.clear();
                    adapter.notifyDataSetChanged();
                    getBinding().refreshLayout.finishRefresh(true);
                } else {
                    getBinding().refreshLayout.finishLoadMore(true);
                }
                if (listBean == null || listBean.getData() == null || listBean.getData().getList() == null || listBean.getData().getList().isEmpty()) {
                    // An empty later page marks the end of the data. An empty page 1 shows the
                    // empty view, because the list was just cleared.
                    if (pageNum != 1) {
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    } else if (tutors.isEmpty()) {
                        getBinding().commonEmpty.commonEmpty.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().commonEmpty.commonEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // The inserted range is reported from the old size. With 20 existing items and
                    // 20 new ones, positions 20 through 39 are announced.
                    int currentNum = tutors.size();
                    tutors.addAll(listBean.getData().getList());
                    adapter.notifyItemRangeInserted(currentNum, tutors.size() - currentNum);
                    getBinding().commonEmpty.commonEmpty.setVisibility(View.GONE);
                }
                loading = false;
                finishLoading();
            }
        });
    }

    private void onSearchClick(View view) {
        scheduleSearch();
    }

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().titleBar);
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested(refreshLayout));
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // With an empty keyword, refresh finishes at once without a request and leaves the current
        // results in place.
        if (Objects.equals(getBinding().searchInput.getText().toString(), "")) {
            getBinding().refreshLayout.finishRefresh(true);
        } else {
            page = 1;
            requestTutors(getBinding().searchInput.getText().toString(), page);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onKeywordChanged(String keyword) {
        // An empty keyword clears the list and shows the empty view. The flag is reset here
        // because no request will clear it.
        if (!Objects.equals(keyword, "")) {
            showLoading("搜索中...");
            requestTutors(keyword, page);
        } else {
            tutors.clear();
            adapter.notifyDataSetChanged();
            getBinding().commonEmpty.commonEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
            getBinding().commonEmpty.commonEmpty.setVisibility(View.VISIBLE);
            loading = false;
        }
    }

    private void onLoadMoreRequested(RefreshLayout refreshLayout) {
        if (Objects.equals(getBinding().searchInput.getText().toString(), "")) {
            getBinding().refreshLayout.finishLoadMore(true);
        } else {
            // The page is advanced before the request is sent, and the failure handler undoes that
            // step.
            page++;
            requestTutors(getBinding().searchInput.getText().toString(), page);
        }
    }
}

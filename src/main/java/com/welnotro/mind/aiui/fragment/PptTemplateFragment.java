/*
 * Shows PPT templates in a grid and fills it page by page. Data comes from request "1050" when
 * type is 1, from request "1072" with a classify code otherwise, or, when that code is -1, from a
 * recent-use list kept in SPUtils. initData runs on every resume: it reads the arguments, builds
 * the adapter and grid, and starts a refresh. Pull-to-refresh and load-more both go through
 * loadPage, which changes the shared templateList and pageNo in place. RxBus "refresh" events
 * update or remove collected items. A click either opens PPTPreviewActivity or selects the
 * template and posts an event.
 */
package com.welnotro.mind.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.aiui.activity.main.PPTPreviewActivity;
import com.welnotro.mind.aiui.adapter.rv.PptTemplateAdapter;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import device.DeviceUtils;
import binding.FragmentBeCommonTemplateSubBinding;
import com.welnotro.mind.network.ApiCallback;
import logging.LogUtils;

/**
 * Registers with RxBus in initView and unregisters in onDestroy, so the onRefresh subscriber is
 * live between those two calls.
 */
public class PptTemplateFragment extends BaseViewBindingFragment<FragmentBeCommonTemplateSubBinding> {

    /**
     * Created in initData and null until then, which is why onRefresh and getCurrentTemplate check
     * it before use.
     */
    private PptTemplateAdapter adapter;

    /**
     * Becomes true on the first successful server response; together with an attached adapter it
     * makes later calls to initData return early.
     */
    private boolean loaded = false;

    /**
     * loadPage clears and appends to this list in place and then only notifies the adapter, so it
     * is relied on to be the adapter's data list; whenever it is replaced, setNewData must be
     * called again.
     */
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    /**
     * The last page asked for. onLoadMore advances it before the request, and a failed later page
     * rolls it back by one.
     */
    private int pageNo = 1;
    /**
     * Read from the "CODE" argument. -1 selects the locally stored recent list; any other value is
     * sent as classifyCode with request "1072".
     */
    private int classifyCode = 0;

    /**
     * Read from arguments in initData. onItemClick opens the preview only when outlineId and
     * content are both empty.
     */
    String outlineId, language, content;

    /**
     * Read from the "key" argument. The value 1 picks request "1050" and makes refresh events
     * remove the item instead of updating its status.
     */
    int type = 0;

    @Override
    protected void initView() {
        RxBus.get().register(this);
    }

    /**
     * The argument keys written here must match those read back in initData. type goes under "key"
     * and code under "CODE".
     */
    public static PptTemplateFragment newInstance(String outlineId, String language, String content, int type, int code) {
        Bundle args = new Bundle();
        args.putString("OutlineId", outlineId);
        args.putString("Language", language);
        args.putString("CONTENT", content);
        args.putInt("key", type);
        args.putInt("CODE", code);
        PptTemplateFragment fragment = new PptTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: a wide screen gets 4 columns, anything else gets 2. initData uses
        // DeviceUtils.isPad instead, so the first column count and the one after a configuration
        // change can come from different checks.
        int spanCount = DeviceUtils.isWideScreen(newConfig.screenWidthDp, newConfig.screenHeightDp) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // The same adapter is attached again after swapping the layout manager, so the loaded
        // items and the selection are kept.
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the early return in initData keeps repeat resumes from rebuilding
        // the list.
        initData();
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD, tags = {@com.hwangjr.rxbus.annotation.Tag("refresh")})
    public void onRefresh(BusEventData refresh) {
        // Only "refresh_the_collection" is handled here. The "refresh_template" events that this
        // fragment posts on the same tag fall through and are ignored.
        if ("refresh_the_collection".equals(refresh.type)) {
            String itemId = refresh.getItemId();
            String tradeNo = refresh.getTradeNo();
            LogUtils.log("id = "+itemId);
            LogUtils.log("tradeno = "+tradeNo);
            if (null != adapter) {
                // A result of -1 means the item is not in this fragment's list, for example when
                // it belongs to another category.
                int index = adapter.indexOfId(itemId);
                if (index != -1) {
                    ListPptTemplateItemBean item = adapter.getItem(index);
                    if (null != item) {
                        // For lists other than type 1, the trade number is stored as the item's
                        // status and only that row is redrawn.
                        if (type != 1) {
                            item.setStatus(tradeNo);
                            adapter.notifyItemChanged(index);
                        } else {
                            adapter.remove(item);
                            // The empty view follows the shared list after the removal.
                            if (templateList.isEmpty()) {
                                getBinding().emptyLayout.commonEmpty.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().emptyLayout.commonEmpty.setVisibility(View.GONE);
                            }
                            // The server pages shift after a removal, so the list is fetched again from page 1.
                            onPullRefresh(getBinding().refreshLayout);
                        }
                    }
                }

            }
        }
    }

    private void initData() {

        // Returns early once any page has loaded successfully and the current list view has its
        // adapter. Otherwise, every onResume rebuilds the adapter and re-binds the grid and refresh
        // listeners.
        if (loaded && getBinding().recyclerView.getAdapter() != null) {
            return;
        }
        Bundle bundle = getArguments();
        if (null != bundle) {
            outlineId = bundle.getString("OutlineId", "");
            language = bundle.getString("Language", "");
            content = bundle.getString("CONTENT", "");
            type = bundle.getInt("key", 0);
            classifyCode = bundle.getInt("CODE", 0);
        }
        // Drops null entries. collect builds a new list, so templateList becomes a new instance
        // before it is handed to the adapter.
        templateList = templateList.stream().filter(PptTemplateFragment::isValidTemplate).collect(Collectors.toList());
        // 设置数据适配器
        adapter = new PptTemplateAdapter();
        adapter.setNewData(templateList);
        adapter.setOnItemClickListener(this::onItemClick);

        /**
         * 是否为平板
         */
        boolean isPad = DeviceUtils.isPad(requireActivity());

        // Tablets get 4 columns and other devices get 2.
        int spanCount = isPad ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().refreshLayout.autoRefresh();
        // Pull-to-refresh always restarts at page 1, while load-more asks for the page after
        // pageNo.
        getBinding().refreshLayout.setOnRefreshListener(this::onPullRefresh);
        getBinding().refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // pageNo moves forward before the request so failure handlers can undo it. Example: pageNo
        // 3, page 4 fails, pageNo returns to 3, and the next load-more retries page 4.
        int nextPage = pageNo + 1;
        pageNo = nextPage;
        loadPage(nextPage);
    }

    private void onPullRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    /**
     * The only rule applied is non-null; initData uses it to filter the list.
     */
    private static boolean isValidTemplate(ListPptTemplateItemBean item) {
        return null != item;
    }

    private void loadPage(int currentPage) {

        // 查询我的收藏
        HashMap<String, Object> params = new HashMap<>();
        if (1 == type) {
            params.put("pageNo", currentPage);
            // Pages hold 20 items, and the page number is the one passed in rather than pageNo.
            params.put("pageSize", 20);
            params.put("isCustomCover",true);
            ApiRequester.requestAippt(requireContext(), "1050", GsonUtils.beanToJson(params), 0, new ApiCallback.Listener() {
                @Override
                public void onError(String status, String message) {
                    // A failed first page only ends the refresh. A failed later page ends
                    // load-more and rolls pageNo back so the same page is requested again.
                    if (currentPage == 1) {
                        getBinding().refreshLayout.finishRefresh(false);
                    } else {
                        getBinding().refreshLayout.finishLoadMore(false);
                        pageNo = currentPage - 1;
                    }
                }

                @Override
                public void onFailure(String result) {
                    // Handled the same way as onError.
                    if (currentPage == 1) {
                        getBinding().refreshLayout.finishRefresh(false);
                    } else {
                        getBinding().refreshLayout.finishLoadMore(false);
                        pageNo = currentPage - 1;
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(String result) {
                    // Set before parsing, so any response that reaches onSuccess stops later
                    // resumes from rebuilding the list.
                    loaded = true;

                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    BaseNetListBean<ListPptTemplateItemBean> listBean = GsonUtils.buildGson().fromJson(result, type);
                    // Page 1 replaces the content: the list is cleared and fully redrawn before
                    // the new records are appended below.
                    if (currentPage == 1) {
                        templateList.clear();
                        adapter.notifyDataSetChanged();
                        getBinding().refreshLayout.finishRefresh(true);
                        if (null != listBean && null != listBean.getData()) {
                            // The prefix URL is saved under "PPT_LINK" each time page 1 returns
                            // data.
                            SPUtils.put("PPT_LINK", listBean.getData().getPrefixUrl());
                        }
                    } else {
                        getBinding().refreshLayout.finishLoadMore(true);
                    }

                    if (null == listBean || null == listBean.getData() || null == listBean.getData().getRecord()
                            || listBean.getData().getRecord().isEmpty()) {
                        // On page 1 the list was just cleared, so this shows the empty view. On a
                        // later page the layout is told there is no more data.
                        if (currentPage == 1) {
                            if (templateList.isEmpty()) {
                                getBinding().emptyLayout.commonEmpty.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().emptyLayout.commonEmpty.setVisibility(View.GONE);
                            }
                        } else {
                            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Records are added at the end. Example: 20 items shown and 20 new ones
                        // give a notify starting at 20 with count 20.
                        int nextPos = templateList.size();
                        templateList.addAll(listBean.getData().getRecord());
                        adapter.notifyItemRangeInserted(nextPos, listBean.getData().getRecord().size());
                        getBinding().emptyLayout.commonEmpty.setVisibility(View.GONE);
                    }
                }
            });
        } else {

            // The recent list is read from local storage with no request and no paging.
            if (-1 == classifyCode) {

                // 显示最近使用的模板
                List<ListPptTemplateItemBean> list = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
                if (!list.isEmpty()) {
                    // The list instance is replaced here, so setNewData is needed for the adapter
                    // to show it.
                    templateList = list;
                    adapter.setNewData(templateList);
                } else {

                    // When nothing is stored, templateList keeps its earlier contents and the
                    // empty view follows them.
                    if (templateList.isEmpty()) {
                        getBinding().emptyLayout.commonEmpty.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyLayout.commonEmpty.setVisibility(View.GONE);
                    }
                }
                // Both indicators are finished because this branch answers either a refresh or a
                // load-more at once.
                getBinding().refreshLayout.finishRefresh(true);
                getBinding().refreshLayout.finishLoadMore(true);

            } else {
                params.put("pageNo", currentPage);
                params.put("pageSize", 20);
                params.put("isCustomCover", true);
                // Same parameters as request "1050", plus the category code.
                params.put("classifyCode", classifyCode);
                ApiRequester.requestAippt(requireContext(), "1072", GsonUtils.beanToJson(params), 0, new ApiCallback.Listener() {
                    @Override
                    public void onError(String status, String message) {
                        // Same rollback rule as the "1050" branch: only later pages undo the
                        // pageNo advance.
                        if (currentPage == 1) {
                            getBinding().refreshLayout.finishRefresh(false);
                        } else {
                            getBinding().refreshLayout.finishLoadMore(false);
                            pageNo = currentPage - 1;
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // Handled the same way as onError.
                        if (currentPage == 1) {
                            getBinding().refreshLayout.finishRefresh(false);
                        } else {
                            getBinding().refreshLayout.finishLoadMore(false);
                            pageNo = currentPage - 1;
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String result) {
                        // The success handling below mirrors the "1050" branch step for step.
                        loaded = true;

                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        BaseNetListBean<ListPptTemplateItemBean> listBean = GsonUtils.buildGson().fromJson(result, type);
                        if (currentPage == 1) {
                            // Page 1 clears the list so a pull-to-refresh replaces the category
                            // rather than appending to it.
                            templateList.clear();
                            adapter.notifyDataSetChanged();
                            getBinding().refreshLayout.finishRefresh(true);
                            if (null != listBean && null != listBean.getData()) {
                                // The same "PPT_LINK" prefix key is written as in the "1050"
                                // branch.
                                SPUtils.put("PPT_LINK", listBean.getData().getPrefixUrl());
                            }
                        } else {
                            getBinding().refreshLayout.finishLoadMore(true);
                        }

                        if (null == listBean || null == listBean.getData() || null == listBean.getData().getRecord()
                                || listBean.getData().getRecord().isEmpty()) {
                            // An empty first page shows the empty view; an empty later page marks
                            // the end of paging.
                            if (currentPage == 1) {
                                if (templateList.isEmpty()) {
                                    getBinding().emptyLayout.commonEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    getBinding().emptyLayout.commonEmpty.setVisibility(View.GONE);
                                }
                            } else {
                                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // New records are appended after the current last row, and only that
                            // range is notified.
                            int nextPos = templateList.size();
                            templateList.addAll(listBean.getData().getRecord());
                            adapter.notifyItemRangeInserted(nextPos, listBean.getData().getRecord().size());
                            getBinding().emptyLayout.commonEmpty.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取当前选中模板
     */
    public ListPptTemplateItemBean getCurrentTemplate() {
        // Returns null until initData has created the adapter.
        if (null != adapter) {
            return adapter.getSelectedItem();
        }
        return null;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        ListPptTemplateItemBean item = adapter.getItem(position);
        // With no outline and no content, a click opens the preview; otherwise it picks the
        // template for the caller.
        if (StringUtils.isEmpty(outlineId) && StringUtils.isEmpty(content)) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            // The preview URL is the configured base with "0" appended.
            intent.putExtra("PPTUrl", AppConfig.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea", item.getFileName());
            intent.putExtra("TemplateId", item.getId());
            intent.putExtra("TemplateCover", item.getCover());
            intent.putExtra("TemplateName", item.getFileName());
            // This is the status that onRefresh later overwrites with the trade number.
            intent.putExtra("CollectStatus", item.getStatus());
            intent.putExtra("DownloadLink", item.getFileLink());
            startActivity(intent);
        } else {
            // The selection is what getCurrentTemplate returns, and the posted event carries the
            // clicked item to other "refresh" subscribers.
            adapter.setSelectedPosition(position);
            // 发通知
            BusEventData event = new BusEventData("refresh_template");
            event.setTemplate(item);
            RxBus.get().post("refresh", event);
        }
    }
}

/*
 * Runs a keyword search over two remote catalogues, PPT templates (request "1047") and office
 * materials (request "1166"), and shows each in its own tab with a grid, a refresh layout and a
 * 1-based page counter fetching 20 items per page. A search tap is debounced by 500 ms in
 * scheduleSearch, which resets both counters and calls doSearch to fire both requests together.
 * The officeSearching and pptSearching flags let each callback clear the shared loading flag only
 * once the other request has also finished. Pull-to-refresh and load-more call the per-tab search
 * methods directly, and a failed load-more rolls its page counter back. onResume rebuilds both
 * adapters over the retained lists and rebinds the click listeners; a template tap opens a preview
 * or posts the choice on RxBus, and a material tap opens its detail screen.
 */
package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.network.ApiCallback;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.network.bean.OfficeBean;
import com.welnotro.mind.network.bean.OfficeDTO;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.ui.binding.ActivityMaterialTemplaterSearchBinding;

import device.DeviceUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;

/**
 * Search screen with two tabs, each with its own grid, refresh layout and page counter.
 * pptTemplateAdapter backs pptTemplates (commonRv/commonSl), and materialAdapter backs officeList
 * (materialRv/materialSl).
 */
public class MaterialTemplateSearchActivity extends BaseVBActivity<ActivityMaterialTemplaterSearchBinding> {
    /**
     * Rows shown by pptTemplateAdapter; a page-1 success clears it and later pages append to it,
     * and as a field it outlives the adapter rebuilt in onResume.
     */
    private List<ListPptTemplateItemBean> pptTemplates=new ArrayList<>();
    private List<OfficeDTO> officeList=new ArrayList<>();
    /**
     * Page numbers sent to the server, starting at 1; load-more bumps them before the request and
     * a failed load-more sets them to page-1, so a failed page 3 leaves 2 and the next load-more
     * asks for 3 again.
     */
    private int pptPage=1;
    private int officePage=1;
    /**
     * Last parsed office response, overwritten on every office success.
     */
    private OfficeBean officeBean;
    /**
     * Passed as the KEY extra to the material detail screen; nothing here reassigns it.
     */
    private String templateType="ppt";
    /**
     * Set when a debounced search starts. It is cleared once both search callbacks have
     * finished.
     */
    private boolean loading=false;
    /**
     * Both set in doSearch and each cleared by its own callback, which then copies the other flag
     * into loading.
     */
    private boolean officeSearching=false;
    private boolean pptSearching=false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity; it runs the debounced search.
     */
    private Handler handler = new Handler();
    /**
     * Latest scheduled search, kept so the next tap can cancel it.
     */
    private Runnable pendingSearch;
    com.welnotro.mind.aiui.adapter.rv.PptTemplateAdapter pptTemplateAdapter;
    MaterialTemplateRVAdapter materialAdapter;
    /**
     * Read from the OutlineId intent extra in initView; decides what a template tap does.
     */
    String outlineId;

    /**
     * Fetches one office page of 20 for the keyword and merges it into officeList; page 1 replaces
     * the list and sets the empty view, later pages append and may end paging.
     */
    private void searchOfficeTemplates(String search, int page) {
        HashMap hashMap=new HashMap();
        hashMap.put("page",page);
        hashMap.put("pageSize",20);
        hashMap.put("keyword",search);
        ApiRequester.requestWithRetry(BaseApplication.getAppContext(), "1166", GsonUtils.beanToJson(hashMap), new ApiCallback.Listener() {
            @Override
            public void onFailure(String msg) {
                officeSearching=false;
                // Leaves loading true while the PPT request is still running.
                loading=pptSearching;
                if(page==1){
                    getBinding().materialSl.finishRefresh(false);
                }else {
                    // Undo the increment made by onOfficeLoadMore so the same page is requested
                    // again next time.
                    officePage=page-1;
                    getBinding().materialSl.finishLoadMore(false);
                }
                showToast(msg);
                hideLoading();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String responseBody) {
                officeBean = GsonUtils.jsonToBean(responseBody, OfficeBean.class);
                if(page==1){
                    // Page 1 replaces the old results and re-enables load-more before closing the
                    // refresh indicator.
                    officeList.clear();
                    materialAdapter.notifyDataSetChanged();
                    getBinding().materialSl.setEnableLoadMore(true);
                    getBinding().materialSl.finishRefresh();
                }else {
                    getBinding().materialSl.finishLoadMore(true);
                }
                if(officeBean!=null && officeBean.getData() !=null && officeBean.getData().getList()!=null && !officeBean.getData().getList().isEmpty()){
                    // Notify only the appended range: with 20 rows shown and 20 arriving, this
                    // inserts from position 20 with a count of 20.
                    int size=officeList.size();
                    officeList.addAll(officeBean.getData().getList());
                    materialAdapter.notifyItemRangeInserted(size,officeList.size()-size);
                }
                // Any page after the first ends paging with no-more-data when it holds fewer
                // items than the page size.
                if (page != 1){
                    if(officeBean==null || officeBean.getData()==null || officeBean.getData().getList()==null || officeBean.getData().getList().size()<20){
                        getBinding().materialSl.finishLoadMoreWithNoMoreData();
                    }
                }else{
                    // On page 1 the pptLayout empty view follows whether officeList ended up
                    // empty, which also covers a null response or a missing list.
                    if(officeList.isEmpty()) {
                        getBinding().pptLayout.commonEmpty.setVisibility(View.VISIBLE);
                    }else {
                        getBinding().pptLayout.commonEmpty.setVisibility(View.GONE);
                    }
                }
                officeSearching=false;
                loading=pptSearching;
                hideLoading();
            }
        });
    }

    /**
     * Called on every onResume, replacing the listeners set on these views before.
     */
    private void bindClickListeners() {
        getBinding().firstTab.setOnClickListener(v->onFirstTabClick(v));
        getBinding().materialLl.setOnClickListener(v->onSecondTabClick(v));
        getBinding().backBtn.setOnClickListener(v->onBackClicked(v));
        getBinding().searchBtn.setOnClickListener(v -> onSearchClick(v));
    }

    /**
     * Debounces search taps: each call cancels the pending runnable and schedules a new one 500 ms
     * out, so rapid taps lead to a single search.
     */
    private void scheduleSearch() {
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }

        pendingSearch=new Runnable() {
            @Override
            public void run() {
                // If a search is still in flight when the timer fires, this tap is dropped rather
                // than queued.
                if (!loading) {
                    loading = true;
                    officePage = 1;
                    pptPage = 1;
                    // The text is read when the timer fires, not when the button was tapped.
                    doSearch(getBinding().searchEt.getText().toString());
                }
            }
        };
        handler.postDelayed(pendingSearch,500);
    }


    /**
     * Fires both searches from the current page counters, or clears both tabs when the text is
     * exactly empty; whitespace-only text still goes to the server.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void doSearch(String search) {
        if(!Objects.equals(search, "")){
            officeSearching=true;
            pptSearching=true;
            showLoading("搜索中...");
            searchPptTemplates(search,pptPage);
            searchOfficeTemplates(search,officePage);
        }else {
            // Blank text: empty both lists, force both empty views and their inner empty_cl
            // children visible, and release the loading flag set by scheduleSearch, since no
            // callback will run to clear it.
            pptTemplates.clear();
            officeList.clear();
            pptTemplateAdapter.notifyDataSetChanged();
            materialAdapter.notifyDataSetChanged();
            getBinding().commonEmpty.commonEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
            getBinding().pptLayout.commonEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
            getBinding().commonEmpty.commonEmpty.setVisibility(View.VISIBLE);
            getBinding().pptLayout.commonEmpty.setVisibility(View.VISIBLE);
            loading=false;
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Fetches one PPT page of 20, using its own parameter names (keywords, pageNo, isCustomCover),
     * and merges the records into pptTemplates the same way searchOfficeTemplates merges office
     * results.
     */
    private void searchPptTemplates(String search, int page) {
        HashMap hashMap=new HashMap();
        hashMap.put("keywords",search);
        hashMap.put("pageNo",page);
        hashMap.put("pageSize",20);
        hashMap.put("isCustomCover",true);
        ApiRequester.requestAippt(BaseApplication.getAppContext(),"1047", GsonUtils.beanToJson(hashMap), 0, new ApiCallback.Listener() {
            @Override
            public void onFailure(String msg) {
                pptSearching=false;
                // Leaves loading true while the office request is still running.
                loading=officeSearching;
                if(page==1){
                    getBinding().commonSl.finishRefresh(false);
                }else {
                    // Roll back the increment from onPptLoadMore.
                    pptPage=page-1;
                    getBinding().commonSl.finishLoadMore(false);
                }
                showToast(msg);
                hideLoading();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String responseBody) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // BaseNetListBean of ListPptTemplateItemBean rather than raw maps.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(responseBody, type);
                if(page==1){
                    pptTemplates.clear();
                    pptTemplateAdapter.notifyDataSetChanged();
                    getBinding().commonSl.setEnableLoadMore(true);
                    getBinding().commonSl.finishRefresh();
                    // The prefix URL is stored under PPT_LINK only from a first page; later pages
                    // leave it unchanged.
                    if (bean != null && bean.getData() != null) {
                        SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                    }
                }else {
                    getBinding().commonSl.finishLoadMore(true);
                }
                if(bean!=null && bean.getData() !=null && bean.getData().getRecord()!=null && !bean.getData().getRecord().isEmpty()){
                    int size=pptTemplates.size();
                    pptTemplates.addAll(bean.getData().getRecord());
                    pptTemplateAdapter.notifyItemRangeInserted(size,pptTemplates.size()-size);
                }
                // A later page with fewer than 20 records, say 7, or with no record list closes
                // paging; page 1 only updates the commonEmpty view.
                if (page != 1){
                    if(bean==null || bean.getData()==null || bean.getData().getRecord()==null || bean.getData().getRecord().size()<20){
                        getBinding().commonSl.finishLoadMoreWithNoMoreData();
                    }
                }else{
                    if(pptTemplates.isEmpty()) {
                        getBinding().commonEmpty.commonEmpty.setVisibility(View.VISIBLE);
                    }else {
                        getBinding().commonEmpty.commonEmpty.setVisibility(View.GONE);
                    }
                }
                pptSearching=false;
                loading=officeSearching;
                hideLoading();
            }
        });
    }




    private void onSearchClick(View v) {
        scheduleSearch();
    }

    /**
     * Builds the office-material grid, 3 columns, over officeList and sets the pptLayout empty
     * view from its contents; a tap opens MaterialTemplateInfoActivity with the item as TITLE and
     * templateType as KEY.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setupPptList() {
        if(officeList.isEmpty()) {
            getBinding().pptLayout.commonEmpty.setVisibility(View.VISIBLE);
        }else {
            getBinding().pptLayout.commonEmpty.setVisibility(View.GONE);
        }

        materialAdapter = new MaterialTemplateRVAdapter();
        materialAdapter.setNewData(officeList);
        materialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                OfficeDTO templateItemBean = materialAdapter.getItem(position);
                Intent intent = new Intent(MaterialTemplateSearchActivity.this, MaterialTemplateInfoActivity.class);
                intent.putExtra("TITLE", templateItemBean);
                intent.putExtra("KEY", templateType);
                MaterialTemplateSearchActivity.this.startActivity(intent);
            }
        });
        getBinding().materialRv.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().materialRv.setAdapter(materialAdapter);

        if(officeList.isEmpty()) {
            getBinding().pptLayout.commonEmpty.setVisibility(View.VISIBLE);
        }else {
            getBinding().pptLayout.commonEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * When StringUtils finds outlineId empty, opens PPTPreviewActivity with the preview URL
     * followed by 0 and the file name as both MainIdea and TemplateName; otherwise marks the row
     * selected and posts a refresh_template event carrying the template on the refresh tag.
     */
    private void onTemplateItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ListPptTemplateItemBean mPptTemplateItemBean = pptTemplateAdapter.getItem(position);
        if (StringUtils.isEmpty(outlineId)) {
            Intent intent = new Intent(this, PPTPreviewActivity.class);
            intent.putExtra("PPTUrl", AppConfig.getInstance().getPptPreviewUrl() + 0);//拼接完整的地址
            intent.putExtra("MainIdea", mPptTemplateItemBean.getFileName());
            intent.putExtra("TemplateId", mPptTemplateItemBean.getId());
            //跳转模板预览页面
            intent.putExtra("TemplateName", mPptTemplateItemBean.getFileName());
            intent.putExtra("TemplateCover", mPptTemplateItemBean.getCover());
            intent.putExtra("CollectStatus", mPptTemplateItemBean.getStatus());
            intent.putExtra("DownloadLink", mPptTemplateItemBean.getFileLink());
            startActivity(intent);
        } else {
            pptTemplateAdapter.setSelectedPosition(position);
            BusEventData message = new BusEventData("refresh_template");
            message.setTemplate(mPptTemplateItemBean);
            RxBus.get().post("refresh", message);
        }
    }

    /**
     * Styles the first tab as active (title colour, 20 sp, underline shown) and shows firstContent
     * while hiding materialCl; selectSecondTab is its mirror image.
     */
    private void selectFirstTab() {
        getBinding().commonTv.setTextColor(ContextCompat.getColor(this,R.color.title_color));
        getBinding().commonTv.setTextSize(20);
        getBinding().firstUnderline.setVisibility(View.VISIBLE);
        getBinding().materialTv.setTextColor(ContextCompat.getColor(this,R.color.c_bfbfbf));
        getBinding().materialTv.setTextSize(18);
        getBinding().secondUnderline.setVisibility(View.INVISIBLE);
        getBinding().firstContent.setVisibility(View.VISIBLE);
        getBinding().materialCl.setVisibility(View.GONE);
    }

    private void selectSecondTab() {
        getBinding().commonTv.setTextColor(ContextCompat.getColor(this,R.color.c_bfbfbf));
        getBinding().commonTv.setTextSize(18);
        getBinding().firstUnderline.setVisibility(View.INVISIBLE);
        getBinding().materialTv.setTextColor(ContextCompat.getColor(this,R.color.title_color));
        getBinding().materialTv.setTextSize(20);
        getBinding().secondUnderline.setVisibility(View.VISIBLE);
        getBinding().firstContent.setVisibility(View.GONE);
        getBinding().materialCl.setVisibility(View.VISIBLE);
    }


    /**
     * Reads the outline id and wires refresh and load-more on both refresh layouts; adapters and
     * click listeners are set up in onResume instead.
     */
    @Override
    protected void initView() {
        initTitleBarLight(getBinding().rootLl);
        outlineId=getIntent().getStringExtra("OutlineId");

        getBinding().commonSl.setOnRefreshListener(this::onPptRefresh);
        getBinding().commonSl.setOnLoadMoreListener(this::onPptLoadMore);

        getBinding().materialSl.setOnRefreshListener(this::onOfficeRefresh);
        getBinding().materialSl.setOnLoadMoreListener(this::onOfficeLoadMore);
    }

    private void onFirstTabClick(View v) {
        selectFirstTab();
    }

    private void onSecondTabClick(View v) {
        selectSecondTab();
    }

    /**
     * With blank search text the office refresh sends no request; it re-enables load-more and
     * closes the refresh indicator.
     */
    private void onOfficeRefresh(RefreshLayout refreshLayout) {
        if(Objects.equals(getBinding().searchEt.getText().toString(), "")){
            getBinding().materialSl.setEnableLoadMore(true);
            getBinding().materialSl.finishRefresh();
            return;
        }
        // Unlike the debounced search, this path neither checks nor sets loading and fires only
        // the office request.
        officePage = 1;
        searchOfficeTemplates(getBinding().searchEt.getText().toString(),officePage);
    }

    private void onOfficeLoadMore(RefreshLayout refreshLayout) {
        // Blank text: close the load-more indicator as successful without changing officePage.
        if (Objects.equals(getBinding().searchEt.getText().toString(), "")) {
            getBinding().materialSl.finishLoadMore(true);
            return;
        }
        officePage++;
        searchOfficeTemplates(getBinding().searchEt.getText().toString(),officePage);
    }

    /**
     * Same steps as onOfficeRefresh, applied to the PPT tab and commonSl.
     */
    private void onPptRefresh(RefreshLayout refreshLayout) {
        if(Objects.equals(getBinding().searchEt.getText().toString(), "")){
            getBinding().commonSl.setEnableLoadMore(true);
            getBinding().commonSl.finishRefresh();
            return;
        }
        pptPage = 1;
        searchPptTemplates(getBinding().searchEt.getText().toString(),pptPage);
    }

    /**
     * Same steps as onOfficeLoadMore for the PPT tab: the counter is bumped before the request and
     * rolled back in the failure callback.
     */
    private void onPptLoadMore(RefreshLayout refreshLayout) {
        if (Objects.equals(getBinding().searchEt.getText().toString(), "")) {
            getBinding().commonSl.finishLoadMore(true);
            return;
        }
        pptPage++;
        searchPptTemplates(getBinding().searchEt.getText().toString(),pptPage);
    }

    /**
     * Recreates both adapters and rebinds clicks on each resume; the lists are fields, so results
     * shown before leaving are shown again on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTemplateLists();
        bindClickListeners();
    }

    /**
     * Both setups must run before any search callback, since the callbacks notify materialAdapter
     * and pptTemplateAdapter without a null check.
     */
    private void initTemplateLists() {
        setupPptList();
        setupOfficeList();
    }

    /**
     * Builds the PPT template grid over pptTemplates, 4 columns on tablets and 2 otherwise, and
     * sets the commonEmpty view from whether that list is empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setupOfficeList() {
        if(pptTemplates.isEmpty()) {
            getBinding().commonEmpty.commonEmpty.setVisibility(View.VISIBLE);
        }else {
            getBinding().commonEmpty.commonEmpty.setVisibility(View.GONE);
        }
        pptTemplateAdapter = new com.welnotro.mind.aiui.adapter.rv.PptTemplateAdapter();
        pptTemplateAdapter.setNewData(pptTemplates);
        pptTemplateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateItemClick(adapter, view, position));
        getBinding().commonRv.setAdapter(pptTemplateAdapter);
        int spanCount = DeviceUtils.isTablet(this)
                ? 4 : 2;
        getBinding().commonRv.setLayoutManager(new GridLayoutManager(this, spanCount));
    }
}

package com.welnotro.mind.aiui.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.WorkAdapter;
import com.welnotro.mind.aiui.dialog.CommonDialog;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.WorkItemBean;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivityMyWorkBinding;
import app.ui.binding.DialogRetitleBinding;

/**
 * 我的作品: the user's decks, newest first, 20 a page.
 * <p>
 * List: ppt command 1052 {pageNo, pageSize} → {code:200, data:{record:[WorkItemBean]}}.
 * Rename: 1048 {id, type:"rename", pptName}; delete: 1048 {id, type:"delete"}; both answer
 * {code:200, message}. A finished deck (status 1) opens in PPTPreviewActivity; a running one
 * (status 0) only tells the user to refresh later.
 */
public class MyWorkActivity extends BaseVBActivity<ActivityMyWorkBinding> {

    private static final int PAGE_SIZE = 20;

    private WorkAdapter adapter;
    private int pageNo = 1;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; SHOW_MY_WORK events reload the list.
        RxBus.get().register(this);
        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle("我的作品");

        adapter = new WorkAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);

        getBinding().srl.setOnRefreshListener(refreshLayout -> loadPage(1));
        getBinding().srl.setOnLoadMoreListener(refreshLayout -> loadPage(pageNo + 1));
        loadPage(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Running tasks may have finished while the user was away, so page 1 is fetched again.
        loadPage(1);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(BusEventData event) {
        if ("SHOW_MY_WORK".equals(event.type)) {
            loadPage(1);
        }
    }

    private boolean isGone() {
        return isFinishing() || isDestroyed() || getBinding() == null;
    }

    private void loadPage(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", PAGE_SIZE);
        ApiRequester.requestAippt(this, "1052", GsonUtils.beanToJson(params), 0, new ApiCallback.Listener() {
            @Override
            public void onFailure(String msg) {
                if (isGone()) {
                    return;
                }
                if (page == 1) {
                    getBinding().srl.finishRefresh(false);
                } else {
                    getBinding().srl.finishLoadMore(false);
                }
                if (StringUtil.isNotEmpty(msg)) {
                    showToast(msg);
                }
                updateEmptyView();
            }

            @Override
            public void onSuccess(String result) {
                if (isGone()) {
                    return;
                }
                Type type = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                }.getType();
                BaseNetListBean<WorkItemBean> listBean = GsonUtils.buildGson().fromJson(result, type);
                List<WorkItemBean> records = null;
                if (listBean != null && listBean.getData() != null) {
                    records = listBean.getData().getRecord();
                }
                if (records == null) {
                    records = new ArrayList<>();
                }
                pageNo = page;
                if (page == 1) {
                    adapter.setList(records);
                    getBinding().srl.finishRefresh(true);
                } else {
                    adapter.addData(records);
                    getBinding().srl.finishLoadMore(true);
                }
                // A short page is the last one.
                getBinding().srl.setNoMoreData(records.size() < PAGE_SIZE);
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        getBinding().emptyWork.commonEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        WorkItemBean item = adapter.getItem(position);
        if (item.getStatus() == 1) {
            openPreview(item);
        } else if (item.getStatus() == 0) {
            showToast("作品生成中，请稍后刷新");
        } else {
            showToast("作品生成失败，请重新生成");
        }
    }

    /**
     * Opens a finished deck: the preview page's type "2" loads a work by its task id. No OutlineId
     * is passed, because an outline id together with a template id makes the preview build the
     * deck again.
     */
    private void openPreview(WorkItemBean item) {
        Intent intent = new Intent(this, PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", AppConfig.getInstance().getPptPreviewUrl() + "2");
        intent.putExtra("MainIdea", item.getPptName());
        intent.putExtra("TaskId", item.getTaskId());
        intent.putExtra("TemplateId", item.getTemplateId());
        intent.putExtra("RemarkStage", item.getRemarkStage());
        startActivity(intent);
    }

    private void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (view.getId() != R.id.m_more_iv) {
            return;
        }
        final WorkItemBean item = adapter.getItem(position);
        new AlertDialog.Builder(this)
                .setTitle(item.getPptName())
                .setItems(new String[]{"重命名", "删除"}, (dialog, which) -> {
                    if (which == 0) {
                        showRenameDialog(item);
                    } else {
                        confirmDelete(item);
                    }
                })
                .show();
    }

    private void showRenameDialog(final WorkItemBean item) {
        final DialogRetitleBinding retitle = DialogRetitleBinding.inflate(getLayoutInflater());
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(retitle.getRoot());
        retitle.inputCet.setText(item.getPptName());
        retitle.cancelTv.setOnClickListener(v -> dialog.dismiss());
        retitle.submitTv.setOnClickListener(v -> {
            String name = retitle.inputCet.getText() == null ? "" : retitle.inputCet.getText().toString().trim();
            // Empty input keeps the dialog open so the user can retry.
            if (StringUtil.isEmpty(name)) {
                showToast("请输入内容");
                return;
            }
            dialog.dismiss();
            if (!name.equals(item.getPptName())) {
                renameWork(item, name);
            }
        });
        dialog.show();
    }

    private void renameWork(final WorkItemBean item, final String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("type", "rename");
        params.put("pptName", name);
        changeWork(params, () -> {
            item.setPptName(name);
            int index = adapter.getData().indexOf(item);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        });
    }

    private void confirmDelete(final WorkItemBean item) {
        DialogHelper.createDialog(this, "确定删除作品“" + item.getPptName() + "”吗？", "", "删除", "取消",
                new CommonDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        deleteWork(item);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    private void deleteWork(final WorkItemBean item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("type", "delete");
        changeWork(params, () -> {
            adapter.remove(item);
            updateEmptyView();
            // The server pages shift after a delete, so the list is fetched again from page 1.
            loadPage(1);
        });
    }

    /** Sends a change of a work (1048, rename or delete); onChanged runs once the server took it. */
    private void changeWork(HashMap<String, Object> params, final Runnable onChanged) {
        showLoading(getString(R.string.提交中));
        ApiRequester.requestAippt(this, "1048", GsonUtils.beanToJson(params), 0, new ApiCallback.Listener() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast(StringUtil.isEmpty(msg) ? getString(R.string.操作失败) : msg);
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                if (!isGone()) {
                    onChanged.run();
                }
            }
        });
    }
}

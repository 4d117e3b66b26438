/*
 * Takes a link that the user types or pastes and posts it to the extraction API. On success it
 * opens LinkToPPTResultActivity with the returned content and the chosen type. Before sending,
 * submitInput checks that the input is non-blank, that the user is logged in and that the user is
 * a VIP. A two-option selector stores type as "1" or "2", and the bottom bar hides while the soft
 * keyboard is open. The bus registration made in initView is undone in onDestroy.
 */
package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.network.ApiCallback;
import logging.LogUtils;
import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.MineRouter;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.Data;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import app.ui.binding.ActivityLinkToPptBinding;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class LinkToPPTActivity extends BaseVBActivity<ActivityLinkToPptBinding> {

    /**
     * Only the two type handlers change this, to "1" or "2". It is read when the extraction
     * succeeds and passed to the result screen as the "type" extra.
     */
    private String type = "1";

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupImmersionBar(getBinding().titleLayout, true, true);
        // Keyboard open hides the bottom bar; keyboard closed shows it again.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> setBottomBarVisible(isOpen));
        bindViewListeners();
    }

    private void onTypeOneClicked(View view) {
        type = "1";
        getBinding().typeTwoIcon.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().typeOneIcon.setImageResource(R.mipmap.ic_lang_select);
    }

    private void onClearClicked(View view) {
        getBinding().inputEt.getText().clear();
    }

    /**
     * The checks run in order and the first failure returns. For example, a logged-out user with
     * blank input sees only the text prompt and is not sent to login.
     */
    private void submitInput() {
        // Trimming makes whitespace-only input count as empty, but the request still sends the
        // untrimmed text.
        if (getBinding().inputEt.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        }

        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        requestExtraction();
    }

    private void onPasteClicked(View view) {
        loadCachedInput();
    }

    private void requestExtraction() {
        // request for text extraction
        Map<String, String> params = new HashMap<>();
        // The raw field text goes under the key "url", with surrounding spaces kept.
        params.put("url", getBinding().inputEt.getText().toString());
        showLoading("提取中");
        // Both callbacks hide the loading dialog first, so it never stays up after a reply.
        ApiRequester.requestAippt(this, "1100", GsonUtils.beanToJson(params), 0, new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                Data data = GsonUtils.jsonToBean(result, Data.class);
                // A result counts as a success only when code is 200 and content is non-empty. Any
                // other case shows the same failure toast.
                if (data.code == 200) {
                    if (StringUtil.isNotEmpty(data.data.content)) {
                        Intent intent = new Intent(LinkToPPTActivity.this, LinkToPPTResultActivity.class);
                        intent.putExtra("content", data.data.content);
                        // type is read here, when the reply arrives, so a type change made while
                        // the request was loading is what gets passed on.
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else {
                        showToast("提取失败");
                    }
                } else {
                    showToast("提取失败");
                }
            }

            @Override
            public void onError(String result) {
                hideLoading();
                LogUtils.logResponse(result);
                // The error string from the callback is logged and then shown to the user
                // unchanged.
                showToast(result);
            }
        });

    }

    private void onTypeTwoClicked(View view) {
        type = "2";
        getBinding().typeTwoIcon.setImageResource(R.mipmap.ic_lang_select);
        getBinding().typeOneIcon.setImageResource(R.mipmap.ic_lang_unselect);
    }

    private void onExtractClicked(View view) {
        submitInput();
    }

    private void setBottomBarVisible(boolean isOpen) {
        if (isOpen) {
            getBinding().bottomBar.setVisibility(View.GONE);
        } else {
            getBinding().bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void bindViewListeners() {
        getBinding().typeTwoLayout.setOnClickListener(this::onTypeTwoClicked);
        getBinding().typeOneLayout.setOnClickListener(this::onTypeOneClicked);
        getBinding().pasteTv.setOnClickListener(this::onPasteClicked);
        getBinding().clearBtn.setOnClickListener(this::onClearClicked);
        getBinding().extractBtn.setOnClickListener(this::onExtractClicked);
    }

    /**
     * The router's go runs before the pending URL is read. The input is replaced only when that
     * URL is non-empty; otherwise the field keeps its text.
     */
    private void loadCachedInput() {
        MineRouter.getInstance().go(this);
        if (!StringUtil.isEmpty(MineRouter.getInstance().getPendingUrl())) {
            getBinding().inputEt.setText(MineRouter.getInstance().getPendingUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        RxBus.get().unregister(this);
    }
}

/*
 * Takes a link typed into the input field and asks the server to extract its content, then opens
 * the result screen with that content. Clicking the extract button runs three checks in order:
 * non-empty input, login, then VIP. Each failed check shows a prompt or opens the login or VIP
 * screen, and stops there. Only when all three pass is the request sent, as a JSON body with key
 * "url" under request code "1100". The fragment registers with RxBus in initView and unregisters
 * in onDestroy.
 */
package com.welnotro.mind.aiui.fragment.ppttypefragment;

import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.aiui.activity.main.LinkToPPTResultActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.fragment.BaseViewBindingFragment;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.Data;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.util.HashMap;

import app.ui.binding.FragmentLinkPptBinding;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import logging.LogUtils;

import com.welnotro.mind.network.ApiCallback;

public class LinkToPptFragment extends BaseViewBindingFragment<FragmentLinkPptBinding> {

    /**
     * The checks run in this order, so an empty field is reported before login or VIP status is
     * looked at. The text is trimmed only for the emptiness test, so input of only spaces counts
     * as empty.
     */
    private void checkAndRequestExtract() {
        String inputText = getBinding().inputEditText.getText().toString().trim();
        if (inputText.isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        requestExtraction();
    }

    private void onExtractClicked(View v) {
        checkAndRequestExtract();
    }

    private void requestExtraction() {
        HashMap<String, Object> params = new HashMap<>();
        // The untrimmed field text is sent, so any leading or trailing spaces around a valid link
        // reach the server unchanged.
        params.put("url", getBinding().inputEditText.getText().toString());
        // This loading indicator is hidden as the first step of both onBanned and onSuccess, so
        // either outcome clears it.
        showLoading("提取中");
        ApiRequester.requestAippt(requireActivity(), "1100", GsonUtils.beanToJson(params), 0, new ApiCallback.Listener() {
            @Override
            public void onBanned(String code) {
                hideLoading();
                LogUtils.log(code);
                // The code string returned on a ban is both logged and shown to the user as is.
                showToast(code);
            }

            @Override
            public void onSuccess(String json) {
                hideLoading();
                Data data = GsonUtils.jsonToBean(json, Data.class);
                // The result screen opens only when data.code is 200 and the returned content is
                // non-empty. Any other code, and a 200 with empty content, show the same failure
                // toast.
                if (data.code == 200) {
                    if (StringUtil.isNotEmpty(data.data.content)) {
                        Intent intent = new Intent(requireActivity(), LinkToPPTResultActivity.class);
                        intent.putExtra("content", data.data.content);
                        // The fixed type "2" is passed alongside the content to the result screen.
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else {
                        showToast("提取失败");
                    }
                } else {
                    showToast("提取失败");
                }
            }

        });

    }

    private void bindExtractButton() {
        getBinding().extractButton.setOnClickListener(this::onExtractClicked);
    }

    @Override
    protected void initView() {
        // This registration pairs with the unregister in onDestroy, so the bus stops delivering
        // events to the fragment once it is destroyed.
        RxBus.get().register(this);
        bindExtractButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(BusEventData refresh) {
        String type = refresh.type;
    }
}

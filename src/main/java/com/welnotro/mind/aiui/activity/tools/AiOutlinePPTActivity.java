/*
 * Screen where the user types text into a field capped at 500 characters, watches a live length
 * counter and submits it. Submitting reads the text into `topic`; empty text shows a toast, a
 * logged-out user is sent to login, and otherwise `Utils.writeRequestHelp` is called with 1. On
 * success, `jumpToResult` passes a `ParamsInfos` holding `topic` as its only condition to
 * `ResultShowActivity`. Request types 5 and 3 show trial tips instead, and type 5 also opens
 * `VipCenterActivity`. The activity registers with RxBus in `initView` and unregisters in
 * `onDestroy`, so those two calls must stay paired.
 */
package com.welnotro.mind.aiui.activity.tools;

import callback.RequestCallback;
import app.callback.OnItemClickListener;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bl.baseutils.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActivityAiOutlineBinding;

public class AiOutlinePPTActivity extends BaseVBActivity<ActivityAiOutlineBinding> {
    /**
     * Set by submit() and read later by jumpToResult() from the success callback, so submit must
     * assign it before the request starts.
     */
    String topic = "";

    private void setListeners() {
        getBinding().submitTv.setOnClickListener(this::onSubmitClick);
        getBinding().clearBtn.setOnClickListener(this::onClearClick);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupInput() {
        // Visibility is decided only here, so it reflects the VIP state at the time the screen is
        // built.
        if(VipManager.getInstance().isVip()){
            getBinding().vipTipLayout.vipTipLl.setVisibility(View.GONE);
        }else{
            getBinding().vipTipLayout.vipTipLl.setVisibility(View.VISIBLE);
        }

        getBinding().inputEdit.setHint("\u8f93\u5165PPT\u4e3b\u9898\uff0c\u5982\uff1a\u5927\u5b66\u751f\u5fc3\u7406\u5065\u5eb7\u4e0e\u538b\u529b\u7ba1\u7406\n\n");
        // The limit and the counter's "/500" suffix must change together; with 12 characters typed
        // the counter shows "12/500".
        getBinding().inputEdit.setMaxLength(500);
        getBinding().inputEdit.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLengthChange(int length) {
                getBinding().countText.setText(length + "/500");
            }
        });
        // Let the input scroll by itself instead of the parent while it has room to scroll
        getBinding().inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch on the view with id m_input_et is handled; any other view leaves
                // the parent's interception unchanged.
                if (v.getId() == R.id.m_input_et) {

                    if (Utils.canVerticalScroll(getBinding().inputEdit)) {
                        // While the field can still scroll vertically, the parent is blocked from
                        // taking the drag so the text scrolls instead; ACTION_UP lifts the block
                        // for later gestures.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the field still handle the event itself, so cursor
                // placement and focus keep working.
                return false;
            }
        });

    }

    private void onSubmitClick(View view) {
        submit();
    }



    private void showClearDialog() {
        Utils.showTip(this, "\u662f\u5426\u8981\u6e05\u7a7a\u6587\u672c\uff1f", "\u53d6\u6d88", "\u6e05\u7a7a", new OnItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Position 1 is the second option passed to showTip; any other position leaves the
                // text and hint untouched.
                if (position == 1) {
                    getBinding().inputEdit.setHint("\u7c98\u8d34\u6216\u8f93\u5165\u4f60\u7684\u6587\u672c\n\n");
                    getBinding().inputEdit.setText("");
                }

            }
        });
    }

    private void jumpToResult() {
        // Content stays empty; the typed text travels only as the single entry in conditions.
        ParamsInfos params = new ParamsInfos();
        params.content = "";
        params.promptId = "259";
        List<String> conditions = new ArrayList<>();
        conditions.add(topic);
        params.conditions = conditions;
        Intent it = new Intent(this, ResultShowActivity.class);
        it.putExtra("key", "1038");
        it.putExtra("key2", params);
        it.putExtra("from", "AI\u5927\u7eb2");
        startActivity(it);
    }

    private void submit() {
        topic = getBinding().inputEdit.getText().toString();
        if (StringUtil.isEmpty(topic)) {
            ToastUtils.show(this, "\u8bf7\u8f93\u5165\u60a8\u7684\u6587\u7ae0\u9700\u6c42!");
        } else {
            // The login check runs after the empty check, so empty input never triggers a login
            // prompt.
            if (!LoginManager.getInstance().checkLogin()) {
                Utils.goLogin(this);
                return;
            }
            Utils.writeRequestHelp(1, new RequestCallback() {
                @Override
                public void onSuccess(int consumeId) {
                    jumpToResult();
                }

                @Override
                public void onRequestType(int type) {
                    // Any type other than 5 or 3 is ignored, and no result screen opens.
                    switch (type) {
                        case 5:
                            showTrialTip(R.string.trial_procedure);
                            Intent intent = new Intent(AiOutlinePPTActivity.this, VipCenterActivity.class);
                            startActivity(intent);
                            break;
                        case 3:
                            showTrialTip(R.string.today_trial_procedure);
                            break;
                    }
                }
            });

        }

    }

    private void onClearClick(View v) {
        showClearDialog();
    }

    @Override
    protected void initView() {
        // Must be matched by the unregister in onDestroy; otherwise RxBus keeps a reference to the
        // finished activity.
        RxBus.get().register(this);
        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle("\u667a\u80fd\u63d0\u7eb2");


        setupInput();
        setListeners();
    }


    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        // The event is logged before super.onDestroy(), while the activity is still alive.
        UmengUtil.useEvent("", "\u79bb\u5f00AI\u5927\u7eb2");
        super.onDestroy();
    }
}

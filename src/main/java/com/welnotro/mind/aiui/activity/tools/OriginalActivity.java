/*
 * Collects text for AI rewriting plus a rewrite intensity and hands both to ResultShowActivity.
 * initView sets up the title bar and wires a character counter, a touch handler that lets the
 * input scroll inside its parent, the intensity seek bar, the VIP tip, and the clear and rewrite
 * buttons. A rewrite tap requires login and VIP, rejects empty text and asks for confirmation
 * below MIN_LENGTH characters. It then runs Utils.writeRequestHelp and opens the result screen
 * only from that call's success callback. The activity registers with RxBus in initView and
 * unregisters in onDestroy.
 */
package com.welnotro.mind.aiui.activity.tools;

import callback.RequestCallback;
import app.callback.OnItemClickListener;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.widget.ChineseNumberEditText;
import com.bl.baseutils.utils.ToastUtils;

import app.ui.binding.ActivityOriginalBinding;

public class OriginalActivity extends BaseVBActivity<ActivityOriginalBinding> {

    /**
     * Character count below which rewrite asks for confirmation instead of proceeding. For
     * example, 30 characters shows the prompt, while 50 goes straight to the request.
     */
    private static final int MIN_LENGTH = 50;
    /**
     * Latest seek bar progress, copied into the request parameters. It stays 0 if the bar is never
     * moved, because only onProgressChanged writes it.
     */
    private int intensity;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupImmersionBar(getBinding().includeTitle.titleBar, true, true);
        setTitle("智能改写");
        setupListeners();
        bindClickListeners();
    }


    private void clearText() {
        // Empty input has nothing to clear, so no dialog is shown.
        if (getBinding().inputEdit.getText().toString().isEmpty()) return;
        Utils.showTip(OriginalActivity.this, "是否要清空文本？", "取消", "清空", new OnItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Only position 1 clears the text and restores the hint; any other choice leaves
                // the input as it was.
                if (position == 1) {
                    getBinding().inputEdit.setText("");
                    getBinding().inputEdit.setHint("请输入需要改写的文案");
                }
            }
        });
    }


    private void rewrite() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        String content = getBinding().inputEdit.getText().toString();
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }

        // The length check counts the raw text as typed, spaces included.
        if (StringUtil.isEmpty(content)) {
            ToastUtils.show(this, "请输入文案!");
        } else if (content.length() < MIN_LENGTH) {
            Utils.showTip(this, "文案过少,改写效果可能不佳,请确认是改写还是继续编辑文案!", "改写文案", "编辑文案", new OnItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 dismisses the dialog so the user can keep editing; any other
                    // position sends the short text unchanged.
                    if (position == 1) {
                        dismissDialog();
                    } else {
                        requestRewrite(content);
                    }
                }
            });
        } else {
            requestRewrite(content);
        }

    }

    private void requestRewrite(String content) {
        // The result screen opens only from onSuccess. ParamsInfos reads the intensity field at
        // that moment, so moving the seek bar while the request runs still changes the value that
        // is sent.
        Utils.writeRequestHelp(2, new RequestCallback() {
            @Override
            public void onSuccess(int action) {
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.content = content;
                paramsInfos.intensity = intensity;
                Intent intent = new Intent(OriginalActivity.this, ResultShowActivity.class);
                intent.putExtra("key", "1020");
                intent.putExtra("key2", paramsInfos);
                intent.putExtra("from", "AI伪原创");
                startActivity(intent);
                dismissDialog();
            }

            @Override
            public void onRestricted(int type) {
                dismissDialog();
                // Only types 5 and 3 show a message, and only type 5 also opens the VIP center.
                // Any other restriction just closes the dialog without a message.
                if (type == 5) {
                    showToast(R.string.trial_procedure);
                    startActivity(new Intent(OriginalActivity.this, VipCenterActivity.class));
                } else if (type == 3) {
                    showToast(R.string.today_trial_procedure);
                }
            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        getBinding().inputEdit.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLengthChanged(int len) {
                // For example, after 120 characters the counter reads "120/1000".
                getBinding().countText.setText(len + "/" + 1000);
            }
        });

        // 输入框可滚动时，阻止父布局拦截触摸事件
        getBinding().inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Parent interception is blocked only while the edit can still scroll, and
                // released on ACTION_UP. Returning false lets the edit handle the event itself.
                if (v.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(getBinding().inputEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        getBinding().intensitySeekBar.setOnSeekBarChangeListener(seekBarListener);

        // Visibility is decided once during initView and is not refreshed if VIP status changes
        // while the screen is open.
        if (VipManager.getInstance().isVip()) {
            getBinding().vipTipLayout.vipTipLl.setVisibility(View.GONE);
        } else {
            getBinding().vipTipLayout.vipTipLl.setVisibility(View.VISIBLE);
        }
    }

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intensity = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private void onRewriteClick(View view) {
        rewrite();
    }

    private void onClearClick(View view) {
        clearText();
    }

    private void bindClickListeners() {
        getBinding().clearButton.setOnClickListener(this::onClearClick);
        getBinding().rewriteButton.setOnClickListener(this::onRewriteClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}

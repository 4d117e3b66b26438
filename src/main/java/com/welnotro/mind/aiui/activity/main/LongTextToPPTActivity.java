/*
 * Collects up to 10000 characters of text, either typed, passed in the "key" extra or pasted from
 * the text cached in MineRouter, and starts PPT outline generation in PPTOutlineStreamActivity.
 * The selected uploadSl tab decides the mode: tab 0 sets IsOriginal, while tab 1 shows the extra
 * input layout and also forwards the switch-driven isInputAll flag. Generation passes three checks
 * in order (non-empty text, login, VIP) and stops at the first one that fails. While the soft
 * keyboard is visible the bottom bar is hidden, and it returns when the keyboard closes.
 */
package com.welnotro.mind.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.hwangjr.rxbus.RxBus;
import com.suke.widget.SwitchButton;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.MineRouter;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import app.ui.binding.ActivityLongTextToPptBinding;

import com.flyco.tablayout.listener.OnTabSelectListener;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class LongTextToPPTActivity extends BaseVBActivity<ActivityLongTextToPptBinding> {

    private String initialText;
    /**
     * Mirrors the switch state through its listener; it is read only when the second tab is
     * current at generation time.
     */
    boolean isInputAll = false;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupImmersionBar(getBinding().titleLayout, true, true);
        KeyboardVisibilityEvent.setEventListener(this, this::onKeyboardVisibilityChanged);
        setupInputView();
        bindListeners();
    }

    private void bindListeners() {
        getBinding().backIv.setOnClickListener(this::onCloseClick);
        getBinding().clearBtn.setOnClickListener(this::onClearClick);
        getBinding().pasteTv.setOnClickListener(this::onPasteClick);
        getBinding().submitGv.setOnClickListener(this::onGenerateClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupInputView() {
        // 创建一个InputFilter数组，其中包含一个LengthFilter，表示最大长度为10000个字符
        InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(10000) };
        // 使用setFilters方法将InputFilter数组应用到EditText对象上
        getBinding().inputEt.setFilters(filters);
        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over the limit, for example 250 characters gives
                // "250/10000". The length filter cuts typed or set text at 10000, so the count
                // stops there.
                getBinding().sizeTv.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Set after the watcher is attached, so the counter also reflects the initial text. A null
        // extra leaves the field empty.
        initialText = getIntent().getStringExtra("key");
        if (initialText != null) {
            getBinding().inputEt.setText(initialText);
        }

        getBinding().switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isInputAll = isChecked;
            }
        });
        // Looked up by id instead of through the binding, and captured by the tab listener below.
        LinearLayout inputLayout = findViewById(R.id.m_input_ll);
        String[] mTitles = {"原文结构", "总结生成"};
        getBinding().uploadSl.setTabData(mTitles);
        getBinding().uploadSl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 hides the extra input layout. Any other position shows it and switches the
                // hint.
                if (position == 0){
                    getBinding().inputEt.setHint("粘贴或输入你的文本内容，最高支持10000字");
                    inputLayout.setVisibility(android.view.View.GONE);
                }else {
                    getBinding().inputEt.setHint("1. 长文本生成PPT增加生成方式：原文结构，总结生成。默认选择原文结构，功能逻辑与文档生成PPT一致\n" +
                            "2. 原文结构没有全文输出功能，只有总结生成有");
                    inputLayout.setVisibility(android.view.View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // When the field can scroll vertically, parents are told not to intercept touches, so a
        // drag scrolls the text instead of the page. ACTION_UP lets them intercept again.
        // Returning false leaves normal EditText handling in place.
        getBinding().inputEt.setOnTouchListener((v, event) -> {
            if (Utils.canVerticalScroll(getBinding().inputEt)) {
                //禁止父类及其祖父类拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    //允许父类及其祖父类当中某一个拦截触摸事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    private void onClearClick(View view) {
        // Clearing the text triggers the watcher, which resets the counter to "0/10000".
        getBinding().inputEt.getText().clear();
    }

    private void onKeyboardVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            getBinding().bottomBar.setVisibility(android.view.View.GONE);
        } else {
            getBinding().bottomBar.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void onPasteClick(View view) {
        loadCachedText();
    }

    private void loadCachedText() {
        // Attaches the router to this activity before reading the cache. An empty cache leaves the
        // current text unchanged.
        MineRouter.getInstance().attach(this);
        if (!StringUtil.isEmpty(MineRouter.getInstance().getCachedText())) {
            getBinding().inputEt.setText(MineRouter.getInstance().getCachedText());
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onGenerateClick(View v) {
        startGeneration();
    }

    private void startGeneration() {
        // Each failed check returns early, so a logged-out user is sent to login before the VIP
        // check is ever made.
        if (getBinding().inputEt.getText().toString().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if(!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("LongText", getBinding().inputEt.getText().toString());
        // On tab 0 the isInputAll extra is not added at all, whatever the switch shows.
        if(getBinding().uploadSl.getCurrentTab() == 1){
            intent.putExtra("isInputAll", isInputAll);
        }
        // IsOriginal is true only when tab 0 is current.
        intent.putExtra("IsOriginal", getBinding().uploadSl.getCurrentTab() == 0);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        RxBus.get().unregister(this);
    }
}

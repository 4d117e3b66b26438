/*
 * Shows the text passed in the "content" extra in an editable field and, when the convert button
 * is tapped, sends the edited text to PPTOutlineStreamActivity. The "type" extra sets the
 * IsOriginal flag, and isInputAll is always sent as false. The activity registers with RxBus in
 * initView and unregisters in onDestroy.
 */
package com.welnotro.mind.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.utils.StringUtil;

import databinding.ActivityLinkToPptResultBinding;

public class LinkToPPTResultActivity extends BaseVBActivity<ActivityLinkToPptResultBinding> {

    private String content;
    private String type;

    @Override
    protected void initView() {
        RxBus.get().register(this);

        ImmersionBar.with(this)
                .titleBar(getBinding().titleBar.titleText)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        setTitle("提取结果");

        // Runs before the click listener is bound, so type is already read from the intent
        // whenever submitText uses it.
        loadIntentData();
        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().convertBtn.setOnClickListener( v -> onConvertClick(v));
    }

    private void onConvertClick(View v) {
        submitText();
    }

    private void submitText() {
        // Reads the field's current text rather than content, so the user's edits are what gets
        // sent. Empty input shows a toast and starts nothing.
        if (StringUtil.isEmpty(getBinding().inputEt.getText().toString())) {
            showToast("请输入您想要输入的内容");
            return;
        }
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("LongText", getBinding().inputEt.getText().toString());
        // True only when the type extra is exactly "2"; any other string gives false.
        intent.putExtra("IsOriginal", type.equals("2"));
        intent.putExtra("isInputAll", false);
        startActivity(intent);
    }

    private void loadIntentData() {
        content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        getBinding().inputEt.setText(content);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}

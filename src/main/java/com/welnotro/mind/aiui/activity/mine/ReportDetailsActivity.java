package com.welnotro.mind.aiui.activity.mine;

import android.view.View;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.utils.StringUtil;

import app.ui.binding.ActivityReportDetailsBinding;

/**
 * One complaint of ReportActivity: the problem type comes in the "key" extra; the description,
 * up to three screenshots and a contact are sent as 1112 SendAdvice (title 投诉举报, subtitle the
 * problem type).
 */
public class ReportDetailsActivity extends BaseVBActivity<ActivityReportDetailsBinding> {

    private String problemType;
    private FeedbackPictures pictures;

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle(getString(R.string.投诉举报));
        problemType = getIntent().getStringExtra("key");
        if (problemType == null) {
            problemType = "";
        }
        getBinding().typeTv.setText("问题类型：" + problemType);
        pictures = new FeedbackPictures(this, getBinding().picImageView, getBinding().picGridView);
        getBinding().commitTv.setOnClickListener(this::onCommitClick);
    }

    private void onCommitClick(View view) {
        String content = getBinding().feedbackEt.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            showToast(getString(R.string.请填写问题描述));
            return;
        }
        String contact = getBinding().mobileEt.getText().toString().trim();
        AdviceSubmitter.submit(this, getString(R.string.投诉举报), problemType, content, contact,
                pictures.paths);
    }
}

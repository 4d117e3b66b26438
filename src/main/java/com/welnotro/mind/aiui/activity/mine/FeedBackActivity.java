/*
 * Collects one piece of feedback and hands it to AdviceSubmitter. initView takes the screen title
 * from the "key" extra, wires the three type tags so that only one is selected at a time, and
 * builds a FeedbackPictures for the screenshots. onCommitClick then reads the text fields and
 * passes them on with the selected tag's text and the picked picture paths.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.utils.StringUtil;

import app.ui.binding.ActivityFeedbackBinding;

/**
 * 意见反馈 (from AboutActivity) and 我要投诉 (from MineFragment, "key" extra): a type tag, the
 * text, up to three screenshots and a contact, sent as 1112 SendAdvice with the screen title as
 * title and the tag as subtitle.
 */
public class FeedBackActivity extends BaseVBActivity<ActivityFeedbackBinding> {

    /**
     * Shown as the screen title and sent as the advice title; it falls back to the 意见反馈 string
     * when "key" is missing or empty.
     */
    private String feedbackTitle;
    private TextView selectedTag;
    private FeedbackPictures pictures;

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().title.titleBar);
        feedbackTitle = getIntent().getStringExtra("key");
        if (StringUtil.isEmpty(feedbackTitle)) {
            feedbackTitle = getString(R.string.意见反馈);
        }
        setTitle(feedbackTitle);

        getBinding().firstTag.setOnClickListener(this::selectTag);
        getBinding().secondTag.setOnClickListener(this::selectTag);
        getBinding().thirdTag.setOnClickListener(this::selectTag);
        // Selecting the first tag up front sets selectedTag before any commit click, so its text
        // can be read at commit time.
        selectTag(getBinding().firstTag);

        pictures = new FeedbackPictures(this, getBinding().picImageView, getBinding().picGridView);
        getBinding().commitTv.setOnClickListener(this::onCommitClick);
    }

    private void selectTag(View view) {
        selectedTag = (TextView) view;
        // Marks only the clicked tag as selected and colours it with third_color, while the other
        // two get a fixed colour, so the tags act as a single-choice group.
        for (TextView tag : new TextView[]{getBinding().firstTag, getBinding().secondTag, getBinding().thirdTag}) {
            boolean selected = tag == selectedTag;
            tag.setSelected(selected);
            tag.setTextColor(selected ? getResources().getColor(R.color.third_color) : 0xFF666666);
        }
    }

    private void onCommitClick(View view) {
        String content = getBinding().feedbackEt.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            showToast("请输入您的意见或建议");
            return;
        }
        String contact = getBinding().mobileEt.getText().toString().trim();
        // Only the description is required; the contact may be empty and is passed as it is.
        AdviceSubmitter.submit(this, feedbackTitle, selectedTag.getText().toString(), content, contact,
                pictures.paths);
    }
}

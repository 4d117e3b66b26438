/*
 * Screen for a satisfaction survey: the user gives a star rating and optional text, then submits
 * them. The text watcher and rating listener keep contentText and ratingText current. A submit tap
 * runs validation: a rating is required, and a logged-out user is sent to login. Otherwise a
 * loading indicator is shown and an EvaluationRequest is sent, whose callbacks hide the indicator
 * and report the outcome.
 */
package com.welnotro.mind.aiui.activity.mine;

import com.welnotro.mind.network.ApiCallback;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bl.baseutils.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.EvaluationRequest;
import com.welnotro.mind.utils.StringUtil;

import databinding.ActivityEvaBinding;

public class EvaActivity extends BaseVBActivity<ActivityEvaBinding> {

    String contentText = "";
    /**
     * Set only by the rating bar listener.
     */
    String ratingText;

    private void validateAndSubmit() {
        if (StringUtil.isEmpty(ratingText)) {
            ToastUtils.show(this, getString(R.string.请给满意度打分));
        } else if (!UserManager.getInstance().isLoggedIn()) {
            PreLoginActivity.start(this);
        } else {
            // Both callbacks below call hideLoading, so the indicator is cleared on either
            // outcome.
            showLoading(getString(R.string.提交中));
            submitEvaluation();
        }
    }

    private void bindSubmitListener() {
        getBinding().submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void submitEvaluation() {
        // Rating and free-text comment are sent together as "rating|content"
        new EvaluationRequest(this).submit(
            getString(R.string.满意度测评),
            getString(R.string.满意度),
            ratingText + "|" + contentText,
            "",
            "",
            new ApiCallback.Listener() {
                @Override
                public void onFailure(String info) {
                    ToastUtils.show(EvaActivity.this, getString(R.string.满意度提交失败));
                    hideLoading();
                }

                @Override
                public void onSuccess(String info) {
                    hideLoading();
                    ToastUtils.show(EvaActivity.this, getString(R.string.满意度测评已提交));
                    // The screen closes only on success; after a failure it stays open with the
                    // entered values so the user can retry.
                    finish();
                }
            });
    }

    private void onSubmitClicked(View view) {
        validateAndSubmit();
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBarLight(getBinding().titleBar.titleBar);
        setTitle(getString(R.string.满意度测评));

        getBinding().contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentText = getBinding().contentEditText.getText().toString();
                // The counter shows the current length against 200, e.g. 12 characters gives
                // "12/200".
                getBinding().counterText.setText(contentText.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        getBinding().ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Float-to-string concatenation keeps the decimal, so 4 stars becomes "4.0" and
                // the payload reads "4.0|text".
                ratingText = rating + "";
            }
        });

        bindSubmitListener();
    }
}

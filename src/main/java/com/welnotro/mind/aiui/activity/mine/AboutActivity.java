/*
 * Shows the About screen: the version label, rows that each open another activity or a help page
 * with a title and URL, and the ICP record line. initView fills the views, shows the publicity row
 * for only one channel value, then wires every row through setupClickListeners. Tapping the
 * version row three times within a second toasts the app channel, tracked in a small array of tap
 * times. The activity registers with RxBus in initView and unregisters in onDestroy.
 */
package com.welnotro.mind.aiui.activity.mine;

import com.welnotro.mind.ApiConstants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.bl.baseutils.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.personal.PersonalActivity;
import com.welnotro.mind.utils.Utils;

import app.ui.binding.ActivityAboutBinding;

public class AboutActivity extends BaseVBActivity <ActivityAboutBinding>{

    /**
     * Tap times in uptime milliseconds, oldest first; the array's length is how many taps make a
     * rapid series.
     */
    final int clickCount = 3;
    long[] clickTimes = new long[clickCount];

    private void openPrivacyPolicy(View view) {
        HelpActivity.start(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
    }

    /**
     * Slides each stored time one slot left, puts the current time last, and fires when the oldest
     * kept tap is no older than duration. For taps at uptime 5000, 5300 and 5800 with duration
     * 1000, the third tap gives 5000 >= 4800, so the channel toast shows.
     */
    private void checkRapidClicks(final int counts, final long duration) {

        //每次点击时，数组向前移动一位
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        //为数组最后一位赋值
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - duration)) {
            // Clearing the times makes the next hit need a fresh run of taps instead of firing on
            // every later tap. The window still uses the array's length, so counts only sizes this
            // new array.
            clickTimes = new long[counts];
            final String vChannel = Utils.getAppChannel();
            Toast.makeText(this, vChannel, Toast.LENGTH_SHORT).show();
        }
    }

    private void openLogs(View view) {
        startActivity(new Intent(this, LogActivity.class));
    }

    private void openPublicity(View view) {
        startActivity(new Intent(this, PublicityActivity.class));
    }

    private void openUserAgreement(View view) {
        HelpActivity.start(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    private void openEvaluation(View view) {
        startActivity(new Intent(this, EvaActivity.class));
    }

    private void openFeedback(View view) {
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    private void openThirdPartySdkList(View view) {
        // The fixed page address goes through ApiConstants.hostUrl before HelpActivity loads it.
        HelpActivity.start(this, getString(R.string.第三方SDK共享清单), ApiConstants.hostUrl("https://www.vendor.example/app/default/privacy/aixz_shareinfo.html"));
    }

    private void openContact(View view) {
        startActivity(new Intent(this, ContactActivity.class));
    }


    private void setupClickListeners() {
        getBinding().versionRow.setOnClickListener(this::onVersionClick);
        getBinding().updateRow.setOnClickListener(this::checkForUpdate);
        getBinding().contactRow.setOnClickListener(this::openContact);
        getBinding().evaluationRow.setOnClickListener(this::openEvaluation);
        getBinding().feedbackRow.setOnClickListener(this::openFeedback);
        getBinding().privacyRow.setOnClickListener(this::openPrivacyPolicy);
        getBinding().userAgreementRow.setOnClickListener(this::openUserAgreement);
        getBinding().thirdPartySdkRow.setOnClickListener(this::openThirdPartySdkList);
        getBinding().icpRecord.setOnClickListener(this::openIcpRecord);
        getBinding().personalRow.setOnClickListener(this::openPersonal);
        getBinding().logRow.setOnClickListener(this::openLogs);
        getBinding().publicityRow.setOnClickListener(this::openPublicity);
    }

    private void openPersonal(View view) {
        startActivity(new Intent(this, PersonalActivity.class));
    }

    private void onVersionClick(View view) {
        checkRapidClicks(3, 1000);
    }

    private void openIcpRecord(View view) {
        HelpActivity.start(this, getString(R.string.ICP备案), "https://beian.miit.gov.cn/#");
    }

    /**
     * No version lookup happens here; the row only shows a fixed up-to-date message.
     */
    private void checkForUpdate(View view) {
        ToastUtils.show(this, getString(R.string.已是最新版));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        RxBus.get().register(this);

        initTitleBarLight(getBinding().titleBar.titleBar);
        setTitle(getString(R.string.关于));
        getBinding().versionText.setText(getString(R.string.版本号_) + Utils.getVersionName());

        // Only that exact channel string shows the publicity row. Any other value, including null,
        // hides it, because equals is called on the literal.
        if ("oppo".equals(Utils.getAppChannel())) {
            getBinding().publicityRow.setVisibility(View.VISIBLE);
        } else {
            getBinding().publicityRow.setVisibility(View.GONE);
        }

        getBinding().icpRecord.setText("ICP备案号：皖ICP备2021014739号-14A");
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in initView, so the
        // bus keeps no reference to a destroyed activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}

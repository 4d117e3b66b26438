/*
 * Gates app launch on policy consent: when the stored version code matches the current one it goes
 * straight to init, otherwise it shows the agreement dialog and waits for an answer. That answer
 * can come from the dialog, the back key, the statement dialog, or an RxBus "refresh" event from
 * StatementActivity. Each agree path stores the version code and calls init, which initialises
 * SDKs, fetches remote config, records device details and, through the handler, opens MainActivity
 * after 1.5 seconds. The handler also relays clicks from the links inside the statement dialog,
 * and RxBus registration spans initView to onDestroy.
 */
package com.welnotro.mind.aiui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.umeng.commonsdk.UMConfigure;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.HelpActivity;
import com.welnotro.mind.aiui.activity.personal.PersonalInfoCache;
import com.welnotro.mind.aiui.dialog.AgreementDialogs;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.DeviceIdManager;
import com.welnotro.mind.manager.StartupManager;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import app.ui.binding.ActivitySplashBinding;
import logging.LogUtils;

public class SplashActivity extends BaseVBActivity<ActivitySplashBinding> {

    private static final int MSG_GO_MAIN = 1;
    private static final int MSG_LINK_CLICK = 2;

    private static final int MSG_SHOW_STATEMENT = 2000;

    /**
     * sp的key：版本
     */
    public static final String VERSION_KEY = "version";
    /**
     * Kept so onKeyDown can tell whether the agreement dialog is currently showing; it stays null
     * when the version matched and no dialog was built.
     */
    private AgreementDialogs.AgreementBuilder agreementDialog;

    @Override
    protected void initView() {
        // Registered before any dialog appears, since the refusal path opens StatementActivity,
        // whose answer arrives as a "refresh" event handled by onRefresh.
        RxBus.get().register(this);

        //判断版本，这里的版本判断使用versionCode：用数字标识版本；
        //即versionCode为 1 表示第一个版本...以此类推，弹框规则：
        //1.第一次启动显示弹框；2.后续只在更新了版本后展示弹框；

        if (((int) SPUtils.get(VERSION_KEY, 0)) == Utils.getVersionCode()) {
            // A fresh install reads the default 0, and an update raises the version code (e.g.
            // stored 3 against current 4), so both show the dialog; only an exact match skips it.
            init();
        } else {
            showAgreementDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Drops the pending delayed MSG_GO_MAIN and any queued link or statement message so none
        // runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Common path after consent, reached from a version match, either dialog's agree button or an
     * agree_xieyi event; the flag and SDK setup come first, and navigation waits for the config
     * callback.
     */
    private void init() {
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSdks();

        AppConfig.getInstance().fetchConfig(new AppConfig.LoadCallback() {
            @Override
            public void finish() {

                // Runs only once the config load reports back, so the delayed jump to MainActivity
                // is scheduled only after that.
                StartupManager.getInstance().onConfigLoaded();
                initUserInfoAndGo();
            }
        });
    }

    private void navigateToMain() {
        // Clears the queue first so no other pending message acts on an activity that is
        // finishing.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    /**
     * Built with no explicit Looper, so it runs on the thread that constructs the activity; link
     * clicks, navigation and the statement dialog all pass through it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LINK_CLICK:
                    // arg1 carries the HelpLinkSpan type: 1 is the user-agreement link, and any
                    // other value opens the privacy-policy page titled with the app name; obj
                    // holds the URL.
                    if (msg.arg1 == 1) {
                        HelpActivity.start(SplashActivity.this,
                                "用户服务条款",
                                (String) msg.obj);
                    } else {
                        HelpActivity.start(SplashActivity.this,
                                getString(R.string.app_name) + "隐私政策",
                                (String) msg.obj);
                    }
                    break;
                case MSG_GO_MAIN:
                    navigateToMain();
                    break;
                case MSG_SHOW_STATEMENT:
                    showPrivacyDialog();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    private void showPrivacyDialog() {
        //弹出声明
        final Dialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first created, which would replace content set earlier; the view lookups below need this
        // layout in place.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_statement);
        String content = "感谢您使用" + getString(R.string.app_name) + "软件，在使用我们的软件前请您仔细阅"
                + "读《隐私政策》及《用户协议》、为保证您可以正常使用本软件所有功能，"
                + "请同意我们的协议。";
        TextView textView = dialog.findViewById(R.id.content);
        SpannableString spannableString = new SpannableString(content);
        // Each marked title is six characters including its book-title brackets, so i + 6 spans
        // the whole title; searching again from i + 1 catches every further occurrence.
        int i = content.indexOf("《用户协议》");
        while (i != -1) {
            spannableString.setSpan(new HelpLinkSpan(this, 1, Utils.getUserStatementUrl()),
                    i, i + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = content.indexOf("《用户协议》", i + 1);
        }

        int j = content.indexOf("《隐私政策》");

        while (j != -1) {
            spannableString.setSpan(new HelpLinkSpan(this, 2, Utils.getPrivacyUrl()),
                    j, j + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            j = content.indexOf("《隐私政策》", j + 1);
        }

        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());


        dialog.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the current version code is what lets later launches skip the dialogs
                // until the app is updated.
                SPUtils.put(VERSION_KEY, Utils.getVersionCode());
                init();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.disagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing in this dialog ends the process, so it offers only agree or exit.
                System.exit(0);
                dialog.dismiss();
            }
        });

    }


    private void showAgreementDialog() {
        agreementDialog = new AgreementDialogs.AgreementBuilder(this);
        // Neither an outside tap nor a cancel may close the dialog silently; the back key is
        // intercepted in onKeyDown instead.
        agreementDialog.setCancelable(false);
        agreementDialog.setCanceledOnTouchOutside(false);
        agreementDialog.setListener(new AgreementDialogs.AgreementListener() {
            @Override
            public void onAgree(BottomDialog bottomDialog) {
                bottomDialog.dismiss();
                // Records consent the same way as the statement dialog's agree button, followed by
                // the same init.
                SPUtils.put(VERSION_KEY, Utils.getVersionCode());
                init();
            }

            @Override
            public void onRefuse(BottomDialog bottomDialog) {
                bottomDialog.dismiss();
                // Reports the refusal to the Umeng SDK and clears the permission flag that init
                // would otherwise set to true.
                UMConfigure.submitPolicyGrantResult(SplashActivity.this, false);
                SPUtils.put("agree_permission", false);
                // Refusal does not exit. It opens the full statement page, whose answer comes back
                // as agree_xieyi / refuse_xieyi (onRefresh); refusing there shows the statement
                // dialog, which forces an explicit agree or exit.
                startActivity(new Intent(SplashActivity.this, StatementActivity.class));
            }
        });

        agreementDialog.show();
    }


    /**
     * 初始化用户信息
     */
    private void initUserInfoAndGo() {
        // A UA string is created only when none is held; this AppConfig is a different class from
        // the imported manager one.
        if (StringUtil.isEmpty(com.welnotro.mind.AppConfig.getInstance().getUa())) {
            BaseApplication.getInstance().initUa();
        }
        // The device ID must be set before the next line reads it back through getAppDeviceId; a
        // custom ID from DeviceIdManager takes precedence over the one Utils derives.
        BaseApplication.setDeviceId(DeviceIdManager.getInstance().isCustomDeviceId() ? DeviceIdManager.getInstance().deviceId : Utils.getDeviceId(this));
        // What was read about the device, for the personal-information list (AboutActivity).
        PersonalInfoCache.getInstance().addInfo(PersonalInfoCache.androidIdKey, "AndroidID", BaseApplication.getAppDeviceId());
        PersonalInfoCache.getInstance().addInfo(PersonalInfoCache.modelKey, "硬件型号", Build.MANUFACTURER + " " + Build.MODEL);
        PersonalInfoCache.getInstance().addInfo(PersonalInfoCache.systemVersionKey, "操作系统版本", "Android " + Build.VERSION.RELEASE);

        // Waits 1500 ms before opening MainActivity; onDestroy cancels this if the splash closes
        // first.
        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1500);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.debug("onKeyDown");

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while the agreement dialog shows: it records refusal as onRefuse
            // does, then posts the statement dialog instead of closing the activity.
            if (agreementDialog != null && agreementDialog.isShowing()) {
                UMConfigure.submitPolicyGrantResult(SplashActivity.this, false);
                SPUtils.put("agree_permission", false);
                handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * An inner class so onClick can post through the activity's handler rather than starting
     * HelpActivity itself; type selects the page title in handleMessage.
     */
    private class HelpLinkSpan extends ClickableSpan {

        private Context context;
        private String url;
        int type;

        public HelpLinkSpan(SplashActivity activity, int type, String url) {
            context = activity;
            this.url = url;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Message msg = handler.obtainMessage(MSG_LINK_CLICK);
            msg.obj = url;
            msg.arg1 = type;
            msg.sendToTarget();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn blue and without the default underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }


    /**
     * Delivered on the main thread; other type values are ignored, and type must be non-null
     * because equals is called on it.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData refresh) {

        String type = refresh.type;
        if (type.equals("agree_xieyi")) {
            SPUtils.put(VERSION_KEY, Utils.getVersionCode());
            init();
        } else if (type.equals("refuse_xieyi")) {
            UMConfigure.submitPolicyGrantResult(SplashActivity.this, false);
            SPUtils.put("agree_permission", false);
            handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
        }

    }
}

/*
 * Base activity that inflates the subclass's generic ViewBinding, makes the status bar
 * transparent, locks portrait by default and then runs initView followed by back-button wiring.
 * Subclasses share the binding, a lazily created loading dialog and the title text. It also
 * handles locale wrapping, AutoSize density scaling to a 414 dp design width, hiding the keyboard
 * on outside touches, and an app restart when the SDK configuration is lost after state restore.
 */
package com.welnotro.mind.aiui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dylanc.viewbinding.ViewBindingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvero.common.SdkManager;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.dialog.LoadingDialog;
import com.welnotro.mind.utils.Utils;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import base.AppConfig;
import calranex.KeyboardUtils;
import calranex.LoadingView;
import logging.LogUtils;
import androidx.viewbinding.ViewBinding;

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity implements
        AppConfig, LoadingView,
        KeyboardUtils {

    /**
     * 应用内容布局
     */
    protected VB binding;
    /**
     * Created on the first showLoading call and reused afterwards, so the message passed to later
     * calls is ignored.
     */
    protected LoadingDialog loadingDialog;
    /**
     * 标题内容
     */
    protected String titleText = "";

    /**
     * 设置标题
     */
    protected void setTitle(String title) {
        this.titleText = title;
        // Layouts without m_title_tv still record titleText but show nothing.
        TextView tvTitle = findViewById(R.id.m_title_tv);
        if (null != tvTitle) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onStateChanged() {

    }

    public void showLoading(String msg) {
        // Posted to the UI thread so background threads can call this, and so the dialog is always
        // created on the UI thread.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, msg, this);
            }
            loadingDialog.show();
        });
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // The null check runs on the caller's thread; a dialog still being created by a
            // pending showLoading post is not dismissed.
            runOnUiThread(() -> loadingDialog.dismiss());
        }
    }

    /**
     * 设置默认状态栏、底部导航栏属性
     */
    protected void setupDefaultImmersionBar() {
        setupImmersionBar(null, true, false);
    }

    /**
     * 初始化状态栏、底部导航栏属性
     */
    protected void setupImmersionBar(View titleView, boolean darkFont, boolean keyboardEnable) {
        // titleBar adjusts the view itself to clear the status bar, while the WithTitle variant
        // uses titleBarMarginTop instead; darkFont drives both status bar text and navigation
        // icons.
        ImmersionBar.with(this)
                .titleBar(titleView)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * 初始化状态栏、底部导航栏属性 和 标题
     */
    protected void setupImmersionBarWithTitle(View titleView, boolean darkFont, boolean keyboardEnable) {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleView)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens before super so that every resource lookup in this activity uses the
        // context returned by withLanguage.
        super.attachBaseContext(BaseApplication.withLanguage(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflation fails the error is only logged, binding stays null and init still runs, so
        // initView can see a null binding.
        try {
            // 初始化视图绑定类
            binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        Utils.setStatusBarFullTransparent(this);
        //布局延伸到状态栏并设置状态栏深色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (shouldLockPortrait()) {
            //锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs after setContentView so that findViewById in initView and bindBackButton finds the
        // inflated views.
        init();
    }

    /**
     * 判断是否需要锁定竖屏，默认强制竖屏
     */
    protected boolean shouldLockPortrait() {
        return true;
    }

    /**
     * 初始化视图（需要重写）
     */
    protected abstract void initView();

    @Override
    public void onReload() {
    }

    private void init() {
        initView();
        // Because this runs after initView, a click listener a subclass sets on m_back_iv in
        // initView is replaced by finish.
        bindBackButton();
    }

    /**
     * 初始化标题栏（浅色状态栏字体）
     */
    protected void initTitleBar(View titleNewsView) {
        setupImmersionBarWithTitle(titleNewsView, false, false);
    }

    /**
     * 初始化标题栏（深色状态栏字体）
     */
    protected void initTitleBarLight(View titleNewsView) {
        setupImmersionBar(titleNewsView, true, false);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // After process death the SDK may have no config, so the app restarts; if only the
            // application reference is missing it is reattached, and any exception also restarts.
            if (SdkManager.getInstance().getConfig() == null) {
                BaseApplication.getInstance().restartApp();
            } else if (SdkManager.getInstance().getApplication() == null) {
                SdkManager.getInstance().setApplication(BaseApplication.getInstance());
            }
        } catch (Exception e) {
            BaseApplication.getInstance().restartApp();
        }
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is dispatched normally whether or not the
        // keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的
            View view = getCurrentFocus();
            // 调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(view, ev)) {
                hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 保留 uiMode，其余配置沿用基础上下文的配置
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // Every field except uiMode is replaced by the base context's configuration, so locale
            // and font scale follow the language-wrapped base context.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * 横屏时重新适配屏幕密度
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // True means scaling is based on width; portrait does not rescale here because
            // getResources does it on each call.
            AutoSize.autoConvertDensity(this, 414, true);
        }
    }

    /**
     * 在主线程获取资源时保持 AutoSize 屏幕适配
     */
    @Override
    public Resources getResources() {
        // Re-applied on every main-thread lookup once AutoSize is initialised, so system resets of
        // density are overridden again; other threads get unscaled resources.
        if (AutoSize.checkInit() && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // 按照宽度适配
            AutoSizeCompat.autoConvertDensity(super.getResources(), 414, true);
        }
        return super.getResources();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        super.onDestroy();
        // Cleared after super.onDestroy, so a subclass reading binding after calling super gets
        // null.
        binding = null;
    }

    /**
     * 绑定返回按钮
     */
    protected void bindBackButton() {
        View btnBack = findViewById(R.id.m_back_iv);
        if (null != btnBack) {
            btnBack.setOnClickListener(this::onBackClick);
        }
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Returns null before onCreate, after failed inflation, or after onDestroy.
     */
    public VB getBinding() {
        return binding;
    }
}

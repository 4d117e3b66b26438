/*
 * Base fragment that gives its subclasses a shared loading dialog and status-bar and
 * navigation-bar setup. showLoading and hideLoading both post to the host activity's UI thread, so
 * callers need not be on it themselves. The dialog is built once and reused, and later calls only
 * change its message. The isDestroyed flag, set in onDestroy, stops hideLoading from posting work
 * after the fragment is gone, and onDestroy dismisses any open dialog itself. The
 * setupImmersionBar and setupTitleImmersionBar overloads each fill in true for dark mode and
 * keyboard handling, then chain to one full version.
 */
package com.welnotro.mind.aiui.fragment;

import calranex.LoadingView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.welnotro.mind.aiui.dialog.LoadingDialog;

import calranex.ResourceAccessor;
import common.ImmersiveCallback;
import base.AppConfig;

public class BaseImmersiveFragment extends Fragment implements AppConfig, ResourceAccessor, ImmersiveCallback {
    /**
     * 加载框
     */
    protected LoadingDialog loadingDialog;
    /**
     * Starts false, is set only in onDestroy, and is read by hideLoading.
     */
    boolean isDestroyed;

    public void showLoading(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The first call builds the dialog with this message and empty reload and state
                // callbacks; later calls keep the same instance and only swap its text.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity(), message, new LoadingView() {
                        @Override
                        public void onReload() {

                        }

                        @Override
                        public void onStateChanged() {

                        }
                    });
                } else {
                    loadingDialog.setMessage(message);
                }
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        if (loadingDialog != null && !isDestroyed) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismissDialog();
                }
            });
        }
    }

    /**
     * 配置沉浸式
     */
    protected void setupImmersionBar(View titleBar) {
        setupImmersionBar(titleBar, true);
    }

    protected void setupImmersionBar(View titleBar, boolean isDarkMode) {
        setupImmersionBar(titleBar, isDarkMode, true);
    }

    protected void setupImmersionBar(View titleBar, boolean isDarkMode, boolean keyboardEnable) {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(isDarkMode)
                .navigationBarDarkIcon(isDarkMode)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(16)
                .init();
    }

    protected void setupTitleImmersionBar(View titleBar, boolean isDarkMode) {
        setupTitleImmersionBar(titleBar, isDarkMode, true);
    }

    protected void setupTitleImmersionBar(View titleBar, boolean isDarkMode, boolean keyboardEnable) {
        // Same chain as setupImmersionBar, except that the title bar is offset through
        // titleBarMarginTop instead of being passed to titleBar.
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(isDarkMode)
                .navigationBarDarkIcon(isDarkMode)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(16)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // The dialog is still null here unless showLoading has run at least once.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

}

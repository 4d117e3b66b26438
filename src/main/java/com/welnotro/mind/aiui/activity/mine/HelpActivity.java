/*
 * Loads a URL passed in by start into a WebView under the title bar. start packs the title and the
 * URL as extras, and initView reads them back and shows the title. The loading overlay is hidden
 * once a page finishes loading. Back presses step through the web history before they close the
 * screen.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnotro.mind.aiui.activity.BaseVBActivity;

import app.ui.binding.ActivityHelpBinding;

/**
 * In-app web page: the agreements, privacy policy and other help pages, shown under a title bar.
 */
public class HelpActivity extends BaseVBActivity<ActivityHelpBinding> {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
        getBinding().includeTitle.backButton.setOnClickListener(v -> finish());
        WebView webView = getBinding().mWv;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for each finished page; after the first one the overlay is already hidden.
                getBinding().mLoadingRl.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL nothing loads and the loading overlay stays up.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the view, and only on the first page does
        // it close the screen.
        if (getBinding().mWv.canGoBack()) {
            getBinding().mWv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Shows the app's log file in a scrollable text view. initView hands readLog to TaskExecutor, then
 * posts the result back with runOnMainThread, sets the text and scrolls to the bottom.
 */
package com.welnotro.mind.aiui.activity.mine;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.manager.TaskExecutor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ui.binding.ActivityLogBinding;
import logging.LogUtils;

/**
 * Shows the app's log file (LogUtils.getLogFile) as text; the file is read off the main thread.
 */
public class LogActivity extends BaseVBActivity<ActivityLogBinding> {

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle(getString(R.string.系统日志));
        TaskExecutor.getInstance().execute(() -> {
            final String text = readLog();
            runOnMainThread(() -> {
                // The screen may have been closed while the file was being read, so the text is
                // only set on a live activity.
                if (isFinishing() || isDestroyed() || getBinding() == null) {
                    return;
                }
                getBinding().contentTv.setText(text);
                // The newest lines are at the end of the file.
                getBinding().scrollView.post(() -> {
                    if (getBinding() != null) {
                        // Posted rather than called directly so that it runs after the new text
                        // has been laid out; a direct call would scroll against the old, empty
                        // content.
                        getBinding().scrollView.fullScroll(android.view.View.FOCUS_DOWN);
                    }
                });
            });
        });
    }

    private static String readLog() {
        File file = LogUtils.getLogFile();
        // A missing, non-regular or empty file shows the placeholder text instead of a blank view.
        if (file == null || !file.isFile() || file.length() == 0) {
            return "暂无日志";
        }
        try {
            // Reads the whole file into memory at once and decodes it as UTF-8; any failure shows
            // its message in place of the log.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "日志读取失败：" + e.getMessage();
        }
    }
}

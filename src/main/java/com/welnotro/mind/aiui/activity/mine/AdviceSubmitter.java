package com.welnotro.mind.aiui.activity.mine;

import android.app.Activity;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.EvaluationRequest;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a piece of feedback or a complaint (1112 SendAdvice through EvaluationRequest). The
 * pictures are uploaded first, one after another, as upload type "opinion"; their URLs go into
 * "image", joined by ",". A failed upload stops the submission and is reported as a failure.
 */
final class AdviceSubmitter {

    private AdviceSubmitter() {
    }

    /**
     * Sends it from a feedback screen, which shows the loading dialog meanwhile, tells the outcome
     * and closes once it is sent.
     */
    static void submit(final BaseVBActivity<?> activity, final String title, final String subtitle, final String content,
                       final String contact, final List<String> picturePaths) {
        activity.showLoading(activity.getString(R.string.提交中));
        final ApiCallback.Listener listener = new ApiCallback.Listener() {
            @Override
            public void onFailure(String msg) {
                activity.hideLoading();
                activity.showToast(StringUtil.isEmpty(msg) ? activity.getString(R.string.操作失败) : msg);
            }

            @Override
            public void onSuccess(String result) {
                activity.hideLoading();
                activity.showToast(activity.getString(R.string.反馈已提交));
                activity.finish();
            }
        };
        final List<String> paths = picturePaths == null ? new ArrayList<>() : new ArrayList<>(picturePaths);
        uploadPictures(activity, paths, 0, new ArrayList<>(), listener, urls ->
                new EvaluationRequest(activity).submit(title, subtitle, content, contact, String.join(",", urls), listener));
    }

    private interface UploadsDone {
        void onDone(List<String> urls);
    }

    private static void uploadPictures(final Activity activity, final List<String> paths, final int index,
                                       final List<String> urls, final ApiCallback.Listener listener, final UploadsDone done) {
        if (index >= paths.size()) {
            done.onDone(urls);
            return;
        }
        String path = paths.get(index);
        UploadManager.getInstance(activity).uploadFile("opinion", path, FileUtil.getExtensionName(path), new ApiCallback.Listener() {
            @Override
            public void onSuccess(String url) {
                urls.add(url);
                uploadPictures(activity, paths, index + 1, urls, listener, done);
            }

            @Override
            public void onError(String msg) {
                listener.onFailure(StringUtil.isEmpty(msg) ? "图片上传失败" : msg);
            }
        }, activity);
    }
}

/*
 * Singleton entry point for uploads. Conversions and AI-drawing uploads are queued on TaskExecutor
 * and then handed to runOnMainThread before uploadFile is called, while config and opinion uploads
 * start directly from the calling thread. Each method adapts the inherited uploader's callback to
 * the caller's callback, and conversion results come back through ConvertTask, ConvertRunnable and
 * ConvertCallback.
 */
package com.welnotro.mind.manager;

import logging.LogUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bl.baseutils.utils.ToastUtils;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.Utils;

public class UploadManager extends BaseUploader implements ManagerContract.Manager {

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    private static volatile UploadManager instance;

    private UploadManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(context);
                }
            }
        }
        return instance;
    }

    private static final int MSG_CONVERT = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONVERT:
                    String path = (String) msg.obj;
                    ToastUtils.showToast(context, path);
                    break;
            }
        }
    };

    /**
     * Returns at once, and the upload starts later after the pool thread hands off. Results reach
     * callback, which may be null, through ConvertCallback. If the pool is saturated, execute
     * throws here.
     */
    public void convert(final Context context, final String path, final String name, final CallbackHolder.ResultCallback callback) {
        TaskExecutor.getInstance().execute(new ConvertTask(this, name, path, callback, context));
    }

    /**
     * callback must not be null; upload errors are passed on to its onError.
     */
    public void uploadConf(final Context context, final String path, String name, final CallbackHolder.ResultCallback callback) {

        // Wraps callback so that both outcomes are forwarded to it unchanged.
        upload("Conf", path, name, new CallbackHolder.ResultCallback() {
            @Override
            public void onSuccess(String info) {
                callback.onSuccess(info);
            }

            @Override
            public void onError(String info) {
                callback.onError(info);
            }
        }, context);
    }

    public void uploadAIDraw(final Context context, final String path, final String name, final CallbackHolder.ResultCallback callBack) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Downscale the image off the main thread, then upload it from the main thread
                String resizedPath = Utils.maximumResolutionOfOneSideOfAnImage(path);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The log name and the extension come from the resized path rather than
                        // the original, so the declared type matches the file actually sent.
                        LogUtils.log(name + "." + FileUtil.getExtensionName(resizedPath));
                        uploadFile("AIDraw", resizedPath, FileUtil.getExtensionName(resizedPath), new UploadCallback() {
                            @Override
                            public void onSuccess(String info) {
                                // Unlike uploadConf, callBack may be null here; both outcomes are
                                // then dropped.
                                if (callBack != null) {
                                    callBack.onSuccess(info);
                                }
                            }

                            @Override
                            public void onError(String info) {
                                if (callBack != null) {
                                    callBack.onError(info);
                                }
                            }
                        }, context);
                    }
                });

            }
        });
    }

    public void uploadOpinion(final Context context, final String path, final String extension, final SuccessCallback callback) {
        // callback is not null-checked, so it must be non-null by the time an upload succeeds.
        uploadFile("opinion", path, extension, new UploadCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String info) {

            }
        }, context);
    }
}

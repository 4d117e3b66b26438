/*
 * Carries everything one conversion needs. When a TaskExecutor worker runs it, it does not upload
 * anything itself; it passes a ConvertRunnable wrapping itself to the uploader's runOnMainThread,
 * where the upload starts.
 */
package com.welnotro.mind.manager;

import android.content.Context;

class ConvertTask implements Runnable {
    final UploadManager uploader;
    final String name;
    final String path;
    final CallbackHolder.ResultCallback callback;
    final Context context;

    ConvertTask(final UploadManager uploader, final String name, final String path, final CallbackHolder.ResultCallback callback, final Context context) {
        this.uploader = uploader;
        this.name = name;
        this.path = path;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        uploader.runOnMainThread(new ConvertRunnable(this));
    }
}

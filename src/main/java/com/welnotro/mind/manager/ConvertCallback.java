/*
 * Forwards each upload error or success string unchanged to the task's result callback, and does
 * nothing when the task has no callback.
 */
package com.welnotro.mind.manager;

class ConvertCallback implements BaseUploader.UploadCallback {
    final ConvertRunnable runnable;

    ConvertCallback(final ConvertRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onError(String info) {
        if (runnable.task.callback != null) {
            runnable.task.callback.onError(info);
        }
    }

    @Override
    public void onSuccess(String info) {
        if (runnable.task.callback != null) {
            runnable.task.callback.onSuccess(info);
        }
    }

}

/*
 * Performs one conversion upload: it logs the task name with the file's extension, then uploads
 * the file under "PPTOutline" and reports the outcome through a ConvertCallback.
 */
package com.welnotro.mind.manager;

import logging.LogUtils;
import com.welnotro.mind.utils.FileUtil;

class ConvertRunnable implements Runnable {
    final ConvertTask task;

    ConvertRunnable(final ConvertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogUtils.log(task.name + "." + FileUtil.getExtensionName(task.path));
        task.uploader.uploadFile("PPTOutline", task.path, FileUtil.getExtensionName(task.path), new ConvertCallback(this), task.context);
    }
}

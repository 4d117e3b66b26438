/*
 * Handles the end of a PPT download started from PptPreviewFragment. On success it sets the
 * fragment's status to 4, shows the saved path, adds the file to MediaStore and broadcasts a
 * media-scan request, then reads the fragment's downloadType. Type 0 hands the file name to
 * RecordHelper's ExportToWX export; any other type shows the save path. On failure it only shows a
 * toast with the reason. It reads and writes the fragment's package-visible fields directly, so
 * downloadType must already be set when the download finishes.
 */
package com.welnotro.mind.aiui.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.welnotro.mind.R;
import com.welnotro.mind.manager.RecordHelper;
import com.welnotro.mind.network.bean.RecordData;
import com.welnotro.mind.utils.DownloadUtil;
import com.welnotro.mind.utils.FileUtil;

import java.io.File;

import logging.LogUtils;

/**
 * 导出 PPT 下载完成后的回调：提示结果、写入媒体库并通知扫描。
 */
class FileDownloadCallback implements DownloadUtil.OnDownloadListener {
    /**
     * Both callbacks check that this fragment is still attached before using it.
     */
    final PptPreviewFragment fragment;

    FileDownloadCallback(PptPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadSuccess(File file) {
        // Completion can arrive after the user has left the screen; without an activity, the
        // getString and requireActivity calls below would throw.
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }

        fragment.status = 4;
        String absolutePath = file.getAbsolutePath();
        String message = fragment.getString(R.string.导出成功_) + absolutePath;
        fragment.showToast(message);

        try {
            ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, absolutePath);
            contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd" +
                    ".openxmlformats-officedocument.presentationml.presentation");
            // MediaStore date columns hold seconds, so milliseconds are divided by 1000, e.g.
            // 1700000000123 becomes 1700000000.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // A failed insert is only printed; the scan broadcast below still runs.
            contentResolver.insert(contentUri, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        fragment.requireActivity().sendBroadcast(intent);

        LogUtils.log("mDownloadType = " + fragment.downloadType);

        // downloadType is 0 only when the user picked index 2 in the export chooser opened by
        // exportPpt.
        if (fragment.downloadType == 0) {
            RecordData recordData = new RecordData();
            recordData.setTxtFileName(FileUtil.getFileNameAndEx(absolutePath));
            RecordHelper.getInstance(fragment.requireActivity()).exportRecord(RecordHelper.ExportType.ExportToWX, recordData);
        }
        else {
            String downloadSuccess = fragment.getString(R.string.保存成功_路径_) + absolutePath;
            fragment.showMessage(downloadSuccess);
        }
    }

    @Override
    public void onDownloadFailed(String s) {
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        String message = fragment.getString(R.string.导出失败_) + s;
        fragment.showToast(message);
    }

}

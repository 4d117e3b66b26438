package com.welnotro.mind.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.hjq.toast.Toaster;
import com.welnotro.mind.network.bean.RecordData;
import com.welnotro.mind.utils.CommonConfig;

import java.io.File;
import java.util.Locale;

/**
 * Hands a saved work (a file in the works folder, named by RecordData's file name) to another
 * app. getInstance/exportRecord and get/export are the same operation under two names.
 */
public class RecordHelper {

    /** WeChat's package name. */
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** Where an exported record goes. */
    public enum ExportType {
        /** Share the file to a WeChat chat. */
        ExportToWX
    }

    private final Activity activity;

    private RecordHelper(Activity activity) {
        this.activity = activity;
    }

    public static RecordHelper getInstance(Activity activity) {
        return new RecordHelper(activity);
    }

    public static RecordHelper get(Activity activity) {
        return getInstance(activity);
    }

    public void export(ExportType type, RecordData record) {
        exportRecord(type, record);
    }

    /**
     * Sends the record's file to WeChat's share screen. Shows a toast when the file is missing or
     * WeChat is not installed.
     */
    public void exportRecord(ExportType type, RecordData record) {
        if (activity == null || record == null) {
            return;
        }
        String name = record.getTxtFileName();
        if (name == null || name.isEmpty()) {
            Toaster.show("文件不存在");
            return;
        }
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = new File(CommonConfig.getWorksPath(), name);
        }
        if (!file.exists()) {
            Toaster.show("文件不存在");
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".updatefileprovider", file);
        } catch (IllegalArgumentException e) {
            Toaster.show("导出失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (type == ExportType.ExportToWX) {
            intent.setPackage(WECHAT_PACKAGE);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no WeChat share target on this device
            Toaster.show("请先安装微信");
        }
    }

    private static String mimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null && "pptx".equals(ext)) {
            mime = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        return mime == null ? "*/*" : mime;
    }
}

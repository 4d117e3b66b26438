/*
 * Checks a remotely configured version code against the installed one, offers an update, downloads
 * the APK on a background thread into the external Download folder, and hands it to the system
 * installer. Control runs from checkUpdate through needsUpdate and showUpdateDialog to
 * showDownloadDialog, or straight into showDownloadProgress; both start DownloadThread. The thread
 * reports back only through the handler, whose messages refresh the bar and trigger installApk.
 * The fields progress, cancelled, downloadDir, progressBar and progressDialog are shared between
 * the dialogs, the thread and the handler. progressBar and progressDialog must be assigned before
 * the thread starts, and both dialog methods do that first.
 */
package com.welnotro.mind.manager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bl.baseutils.utils.ToastUtils;
import com.welnotro.mind.R;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdater {

    private Context context;
    /**
     * Message codes the download thread posts to the handler: one refreshes the bar, the other
     * runs installApk.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_INSTALL = 2;
    private Dialog progressDialog;
    private ProgressBar progressBar;
    /**
     * Set by either cancel path in showDownloadDialog and polled by the download loop after each
     * written chunk.
     */
    private boolean cancelled = false;
    /**
     * Download percentage from 0 to 100, written by the thread and read by the handler when it
     * refreshes the bar.
     */
    private int progress;
    /**
     * Assigned by the download thread before any install message is sent, so installApk finds the
     * same folder.
     */
    private String downloadDir;

    public AppUpdater(Context context) {
        this.context = context;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    progressBar.setProgress(progress);
                    break;
                case MSG_INSTALL:
                    installApk();
                    break;
            }
        }
    };

    private void startDownloadThread() {
        new DownloadThread().start();
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
             // Without this permission nothing is downloaded, and the thread falls through to
             // dismissing the dialog.
             if(PermissionUtils.checkPermission(context,"android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    String sdPath = Environment.getExternalStorageDirectory() + "/";
                    downloadDir = sdPath + "Download";
                    URL url = new URL(AppConfig.getInstance().getDownloadUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // Content length is -1 when the server does not send it, which keeps progress
                    // at 0.
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = null;
                    try {

                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File ApkFile = new File(downloadDir, "tmp.apk");
                    fos = new FileOutputStream(ApkFile);

                    int count = 0;
                    byte[] buf = new byte[1024];
                    // Cancelling stops the loop after the current chunk is written, and no install
                    // message is sent, so a partial tmp.apk is left on disk.
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // For example, length 2048 and count 1024 give (1024 / 2048) * 100 = 50.
                        progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        // read returns -1 at end of stream, which is the only point where
                        // installation is requested.
                        if (numread <= 0) {
                            handler.sendEmptyMessage(MSG_INSTALL);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelled);
                    } finally {
                        // Each nested finally still closes the input stream and disconnects even
                        // if an earlier close throws.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            try {
                                is.close();
                            } finally {
                                conn.disconnect();
                            }
                        }
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after success, cancellation or a caught IO failure, so the dialog always closes
            // once the thread ends.
            progressDialog.dismiss();
        }
    }

    private boolean needsUpdate() {
        int currVer = getVersionCode(context);
        // Integer.valueOf throws if the configured code is not numeric; for example, remote "12"
        // against installed 11 returns true.
        if (Integer.valueOf(AppConfig.getInstance().getNewVersionCode()) > currVer) {
            return true;
        } else {
            return false;
        }
    }

    private void showUpdateDialog() {
        // Title and message are empty because the window content is replaced by the layout after
        // show(), which is why views are looked up through the window.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogStyle).setTitle("").setMessage("").create();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        dialog.setView(v);
        dialog.show();
        dialog.getWindow().setLayout(Utils.getScreenW(context), ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setContentView(R.layout.dialog_update);
        TextView desc = dialog.getWindow().findViewById(R.id.desc);

        // An empty update text from the config falls back to a fixed default message.
        if (StringUtil.isEmpty(AppConfig.getInstance().getUpdateContent())) {
            desc.setText("修复若干bug");
        } else {
            desc.setText(AppConfig.getInstance().getUpdateContent());
        }

        dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });
    }


    /**
     * Exits silently if the file is missing or fails the signature check. Otherwise the file is
     * shared through a FileProvider whose authority is the package name plus
     * ".updatefileprovider", with read permission granted so the installer can open the content
     * URI.
     */
    private void installApk() {
        File apkfile = new File(downloadDir, "tmp.apk");
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedAsInstalledApp(apkfile)) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".updatefileprovider",
                apkfile);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(fileUri, "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    @SuppressWarnings("deprecation")
    private boolean isSignedAsInstalledApp(File apkFile) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both the negative button and a back press or outside touch, through the cancel listener, set
     * cancelled, so either one stops the running download.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = v.findViewById(R.id.update_progress);
        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
            }
        });
        progressDialog = builder.create();
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                cancelled = true;
            }
        });
        progressDialog.show();
        startDownloadThread();
    }

    /**
     * Looks up a fixed package name rather than the context's and returns 0 if it is not
     * installed.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.welnotro.mind",
                    0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Skips when the next release version is 0, when it is not above the installed code, or when
     * the new version code is not positive. For example, next 15, installed 14 and new code 15
     * return false.
     */
    public boolean shouldSkipUpdate() {
        if (Integer.valueOf(AppConfig.getInstance().getNextReleaseVersion()) == 0) {
            return true;
        }
        int currVer = getVersionCode(context);
        if (Integer.valueOf(AppConfig.getInstance().getNextReleaseVersion()) <= currVer) {
            return true;
        }
        if (Integer.valueOf(AppConfig.getInstance().getNewVersionCode()) <= 0) {
            return true;
        }
        return false;
    }

    /**
     * This variant has no cancel button or cancel listener, so dismissing the dialog does not stop
     * the download.
     */
    public void showDownloadProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = v.findViewById(R.id.update_progress);
        builder.setView(v);
        progressDialog = builder.create();
        progressDialog.show();
        startDownloadThread();

    }

    /**
     * Only type 2 gets feedback when no update exists. shouldSkipUpdate is not consulted here.
     */
    public void checkUpdate(int type) {
        if(needsUpdate()){
            showUpdateDialog();
        }else {
            // type 2: manual check, tell the user there is nothing new
            if(type==2){
                ToastUtils.showToast(context,"已经是最新版本");
            }
        }
    }
}

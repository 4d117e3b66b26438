/*
 * Turns a page-side blob read into a file on disk. The generated script calls onBlobStart, then
 * onBlobProgress as bytes arrive, and finally onBlobData or onBlobFailed on this object. The
 * start, progress and failure callbacks forward to the optional StateListener. onBlobData strips
 * the data-URL header, decodes the payload, builds a file name from the given name and MIME type,
 * and writes the file. Any exception on the way becomes a failure report. The listener field is
 * the only mutable state and is read on each callback, so it can be swapped between downloads.
 */
package com.welnotro.mind.webview;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import logging.LogUtils;

/**
 * Saves files the preview page offers as blob: URLs, which the system download manager cannot
 * fetch. {@link #buildBlobScript} gives a script that reads the blob inside the page and hands it
 * over as Base64 to this object, registered on the WebView under the name "Android". The file is
 * written to {@link CommonConfig#getWorksPath()}.
 */
public class WebDownloader {

    /**
     * Told from the WebView's JavaScript thread, not the main thread.
     */
    public interface StateListener {
        void onStart();

        void onProgress(int progress);

        void onDownloadSuccess(String path);

        default void onDownloadFailed(String reason) {
        }
    }

    private final Context context;
    private StateListener stateListener;

    public WebDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * A "javascript:" URL that reads the blob at {@code blobUrl} and passes it to this object.
     */
    public static String buildBlobScript(String blobUrl, String mimeType, String fileName) {
        // onBlobStart fires before the request is sent. Progress is reported only when the total
        // length is known. A status of 0 is accepted as well as 200, so a read that reports no
        // HTTP status still goes through. The blob is turned into a data URL, which is why
        // onBlobData receives Base64 text rather than bytes.
        return "javascript:(function(){"
                + "var xhr=new XMLHttpRequest();"
                + "xhr.open('GET'," + quote(blobUrl) + ",true);"
                + "xhr.responseType='blob';"
                + "Android.onBlobStart();"
                + "xhr.onprogress=function(e){if(e.lengthComputable){Android.onBlobProgress(Math.floor(e.loaded*100/e.total));}};"
                + "xhr.onerror=function(){Android.onBlobFailed('read failed');};"
                + "xhr.onload=function(){"
                + "if(this.status!==200&&this.status!==0){Android.onBlobFailed('status '+this.status);return;}"
                + "var reader=new FileReader();"
                + "reader.onloadend=function(){Android.onBlobData(reader.result," + quote(mimeType) + "," + quote(fileName) + ");};"
                + "reader.readAsDataURL(this.response);"
                + "};"
                + "xhr.send();"
                + "})()";
    }

    /**
     * Backslashes are escaped first so the backslashes added for quotes and line breaks are not
     * doubled. For example, it's becomes 'it\'s'. A null value becomes an empty JavaScript string
     * literal.
     */
    private static String quote(String text) {
        if (text == null) {
            return "''";
        }
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r") + "'";
    }

    @JavascriptInterface
    public void onBlobStart() {
        if (stateListener != null) {
            stateListener.onStart();
        }
    }

    @JavascriptInterface
    public void onBlobProgress(int progress) {
        if (stateListener != null) {
            // Clamped to 0..99 so that 100 is only reported once the file has been written, in
            // onBlobData.
            stateListener.onProgress(Math.min(99, Math.max(0, progress)));
        }
    }

    @JavascriptInterface
    public void onBlobFailed(String reason) {
        LogUtils.log("blob download failed: " + reason);
        if (stateListener != null) {
            stateListener.onDownloadFailed(reason);
        }
    }

    /**
     * {@code dataUrl} is "data:&lt;mime&gt;;base64,&lt;data&gt;" as FileReader gives it.
     */
    @JavascriptInterface
    public void onBlobData(String dataUrl, String mimeType, String fileName) {
        try {
            // Everything after the first comma is the Base64 payload, and the header before it is
            // ignored. A null or comma-less value is reported as a failure instead of being
            // decoded.
            int comma = dataUrl == null ? -1 : dataUrl.indexOf(',');
            if (comma < 0) {
                onBlobFailed("no data");
                return;
            }
            byte[] bytes = Base64.decode(dataUrl.substring(comma + 1), Base64.DEFAULT);
            File dir = new File(CommonConfig.getWorksPath());
            // A failed mkdirs counts as an error only when the directory still does not exist
            // afterwards.
            if (!dir.exists() && !dir.mkdirs()) {
                onBlobFailed("cannot create " + dir);
                return;
            }
            // FileOutputStream replaces any existing file of the same name in the works directory.
            File file = new File(dir, FileUtil.sanitizeFileName(buildName(fileName, mimeType)));
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            if (stateListener != null) {
                stateListener.onProgress(100);
                stateListener.onDownloadSuccess(file.getAbsolutePath());
            }
        } catch (Exception e) {
            // This also catches a malformed Base64 payload and write errors. The reason passed on
            // can be null when the exception has no message.
            onBlobFailed(e.getMessage());
        }
    }

    private static String buildName(String fileName, String mimeType) {
        String name = StringUtil.isEmpty(fileName) ? "MindPPT_" + System.currentTimeMillis() : fileName;
        String ext = StringUtil.isEmpty(mimeType) ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (StringUtil.isEmpty(ext)) {
            ext = "pptx";
        }
        // The comparison ignores case, so "Report.PDF" with application/pdf keeps its name, while
        // "Report" becomes "Report.pdf". An unknown or empty MIME type falls back to "pptx".
        return name.toLowerCase().endsWith("." + ext) ? name : name + "." + ext;
    }
}

/*
 * download hands the work to a shared thread pool. fetch validates the arguments and the target
 * path, streams the body into a side file while posting percent changes, and then moves that file
 * into place. download then reports the resulting file or the thrown exception. The singleton's
 * pool and main-looper handler are shared by all downloads.
 */
package com.welnotro.mind.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.LogUtils;

/**
 * Downloads a URL (plain GET) into a file, on a background thread. The file is first written as
 * "<name>.part" and renamed when complete, so a failed download leaves no half file under the
 * real name. Every listener call is made on the main thread.
 */
public final class DownloadUtil {

    private static final int CONNECT_TIMEOUT_MS = 15_000;
    private static final int READ_TIMEOUT_MS = 30_000;

    private static volatile DownloadUtil instance;

    /**
     * A cached pool: downloads run in parallel, each on an idle or new thread, with no cap on
     * their number.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
    }

    public static DownloadUtil get() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads url into dir/fileName. A file name that would land outside dir (for example one
     * containing "../") is refused with onDownloadFailed.
     */
    public void download(final URL url, final String dir, final String fileName, final OnDownloadListener listener) {
        // Any exception from fetch, including the argument and path checks, ends in
        // onDownloadFailed with that exception.
        executor.execute(() -> {
            try {
                File file = fetch(url, dir, fileName, listener);
                // Progress posts queued earlier run first, because the handler keeps posting
                // order.
                post(() -> {
                    if (listener != null) {
                        listener.onDownloadSuccess(file);
                    }
                });
            } catch (Exception e) {
                LogUtils.e("download failed: " + url + " -> " + e);
                post(() -> {
                    if (listener != null) {
                        listener.onDownloadFailed(e);
                    }
                });
            }
        });
    }

    private File fetch(URL url, String dir, String fileName, OnDownloadListener listener) throws IOException {
        if (url == null || dir == null || fileName == null || fileName.trim().isEmpty()) {
            throw new IOException("下载地址或文件名不能为空");
        }
        File folder = new File(dir);
        File target = new File(folder, fileName);
        // Comparing canonical paths resolves "..", symlinks and redundant separators, and
        // appending the separator keeps a sibling such as dir2 from passing as inside dir. For
        // example, dir /a/b with name ../c gives /a/c, which lacks the prefix /a/b/ and is
        // refused.
        String base = folder.getCanonicalPath();
        if (!target.getCanonicalPath().startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("文件名无效: " + fileName);
        }
        // The path check runs before mkdirs, so a refused name creates no folder.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("无法创建目录: " + dir);
        }

        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection http = (HttpURLConnection) connection;
            http.setRequestMethod("GET");
            http.setInstanceFollowRedirects(true);
            int code = http.getResponseCode();
            // After redirects are followed, any non-2xx status aborts before the side file exists,
            // so nothing is left on disk.
            if (code < 200 || code >= 300) {
                http.disconnect();
                throw new IOException("HTTP " + code);
            }
        }
        // This is -1 when the server sends no length; the loop then posts no progress, and only
        // the final 100 is sent.
        long total = connection.getContentLengthLong();
        File part = new File(folder, fileName + ".part");
        int lastProgress = -1;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // The percent is a whole number and is posted only when it changes, giving
                    // roughly one update per percent rather than one per buffer. For example, done
                    // 4096 of total 10000 gives 40.
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final int value = progress;
                        post(() -> {
                            if (listener != null) {
                                listener.onDownloading(value);
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            //noinspection ResultOfMethodCallIgnored
            part.delete();
            // The side file is removed before rethrowing, so a failed read or write leaves no
            // .part file behind; the finally block still disconnects.
            throw e;
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        // renameTo's behavior with an existing target varies by platform, so an older file of the
        // same name is deleted first.
        if (target.exists() && !target.delete()) {
            //noinspection ResultOfMethodCallIgnored
            part.delete();
            throw new IOException("无法覆盖文件: " + target);
        }
        if (!part.renameTo(target)) {
            //noinspection ResultOfMethodCallIgnored
            part.delete();
            throw new IOException("无法保存文件: " + target);
        }
        // Sends a final 100 even when no length was known or the last computed percent fell short
        // of it.
        if (lastProgress != 100) {
            post(() -> {
                if (listener != null) {
                    listener.onDownloading(100);
                }
            });
        }
        return target;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Download callbacks. Every method has a default body, so a listener overrides only what it
     * needs. A failure is reported through onDownloadFailed(Exception), whose default passes the
     * message on to onDownloadFailed(String).
     */
    public interface OnDownloadListener {

        default void onDownloadSuccess(File file) {
        }

        /** Progress in percent, 0 to 100 (only when the server sends the length). */
        default void onDownloading(int progress) {
        }

        default void onDownloadFailed(Exception e) {
            // An exception with a null or empty message maps to the fixed failure text, so
            // onDownloadFailed(String) never receives null or empty text from here.
            String message = e == null ? null : e.getMessage();
            onDownloadFailed(message == null || message.isEmpty() ? "下载失败" : message);
        }

        default void onDownloadFailed(String errorInfo) {
        }
    }
}

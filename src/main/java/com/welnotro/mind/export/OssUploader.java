package com.welnotro.mind.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.manager.UserManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import logging.LogUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Uploads a file to be converted to the app's file store and answers its URL, which the
 * conversion requests then pass to the converter.
 * <p>
 * Request: multipart POST to {@code ApiConstants.baseUrl() + "/upload?type=convert"} with the
 * parts "type" ("convert"), "userid", "deviceid" and "file" (named name + "." + ext).
 * Reply: JSON carrying the URL under "url" or "fileUrl", at the top or inside "data"; an error
 * reply may carry its text under "desinfo", "message" or "msg".
 * Progress and the result are delivered on the main thread.
 */
public class OssUploader {

    /** Upload type of files sent for conversion. */
    public static final String TYPE = "convert";

    private static volatile OssUploader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;

    private OssUploader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    /** The context is not kept; the uploader is the same singleton. */
    public static OssUploader getInstance(Context context) {
        return getInstance();
    }

    /**
     * Uploads path, stored as name + "." + ext (a random name when name is empty).
     */
    public void uploadPdf(String path, String name, String ext, final UploadCallback callback) {
        final File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            result(callback, false, "文件不存在", null);
            return;
        }
        String extension = ext == null ? "" : ext.trim();
        while (extension.startsWith(".")) {
            extension = extension.substring(1);
        }
        String base = name == null || name.trim().isEmpty() ? UUID.randomUUID().toString() : name.trim();
        String fileName = extension.isEmpty() || base.toLowerCase(Locale.ROOT).endsWith("." + extension.toLowerCase(Locale.ROOT))
                ? base : base + "." + extension;

        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", TYPE)
                .addFormDataPart("userid", UserManager.userId == null ? "" : UserManager.userId)
                .addFormDataPart("deviceid", String.valueOf(BaseApplication.getAppDeviceId()))
                .addFormDataPart("file", fileName, new ProgressBody(file, callback))
                .build();
        Request request = new Request.Builder()
                .url(ApiConstants.baseUrl() + "/upload?type=" + TYPE)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.d("upload failed: " + e);
                result(callback, false, "上传失败，请检查网络", null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String reply = null;
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        reply = responseBody.string();
                    }
                } catch (Exception e) {
                    LogUtils.d("upload reply unread: " + e);
                }
                String url = response.isSuccessful() ? valueOf(reply, "url", "fileUrl") : null;
                if (url == null) {
                    String msg = valueOf(reply, "desinfo", "message", "msg");
                    result(callback, false, msg == null ? "上传失败" : msg, null);
                } else {
                    result(callback, true, "", url);
                }
            }
        });
    }

    private void result(final UploadCallback callback, final boolean success, final String message, final String url) {
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(success, message, url));
        }
    }

    /** The first non-empty value of one of keys, at the top of the reply or inside "data". */
    private static String valueOf(String reply, String... keys) {
        if (reply == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(reply);
            for (JSONObject o : new JSONObject[]{root, root.optJSONObject("data")}) {
                if (o == null) {
                    continue;
                }
                for (String key : keys) {
                    String value = o.optString(key, "");
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
            }
        } catch (Exception ignored) {
            // not JSON
        }
        return null;
    }

    /** The file's bytes, reporting the sent fraction to the callback. */
    private final class ProgressBody extends RequestBody {
        private final File file;
        private final UploadCallback callback;

        ProgressBody(File file, UploadCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    sent += read;
                    int percent = total <= 0 ? 100 : (int) (sent * 100 / total);
                    if (percent != lastPercent && callback != null) {
                        lastPercent = percent;
                        final float fraction = percent / 100f;
                        mainHandler.post(() -> callback.onProgress(fraction));
                    }
                }
            }
        }
    }
}

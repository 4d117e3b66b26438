package com.welnotro.mind.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.network.ApiCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads a local file to the app's file store and answers its public URL. The file is sent as a
 * multipart POST (part "file", plus "type", "userid", "deviceid") to
 * {@code ApiConstants.baseUrl() + "/upload?type=<type>"}; the reply is JSON with the URL under
 * "url" or "fileUrl" (at the top or inside "data"). Callbacks run on the main thread: onSuccess
 * with the URL, or onError with a message.
 */
public abstract class BaseUploader {

    /** Upload path under the API base URL. */
    public static final String UPLOAD_PATH = "/upload";

    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Context context;

    /**
     * Upload result callback: onSuccess(url) or, for callers that override only it, onSuccess();
     * onError(message) on failure. The same thing as ApiCallback.Listener.
     */
    public interface UploadCallback extends ApiCallback.Listener {
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Uploads a document the user picked (type "Conf"); name is the stored file's base name. */
    public void uploadFile(Context context, String path, String name, ApiCallback.Listener callback) {
        upload("Conf", path, name, callback, context);
    }

    /** Uploads a document to build an outline from (type "PPTOutline"). */
    public void uploadDoc(Context context, String path, String name, ApiCallback.Listener callback) {
        upload("PPTOutline", path, name, callback, context);
    }

    /**
     * Uploads path as type; the stored file is named name plus the file's extension.
     */
    public void upload(String type, String path, String name, ApiCallback.Listener callback, Context context) {
        String ext = extensionOf(path);
        String base = name == null || name.trim().isEmpty() ? UUID.randomUUID().toString() : name.trim();
        String fileName = ext.isEmpty() || base.toLowerCase(Locale.ROOT).endsWith("." + ext) ? base : base + "." + ext;
        send(type, path, fileName, callback);
    }

    /**
     * Uploads path as type under a new random name with the extension ext.
     */
    public void uploadFile(String type, String path, String ext, ApiCallback.Listener callback, Context context) {
        String extension = ext == null ? "" : ext.trim();
        while (extension.startsWith(".")) {
            extension = extension.substring(1);
        }
        String fileName = UUID.randomUUID().toString() + (extension.isEmpty() ? "" : "." + extension);
        send(type, path, fileName, callback);
    }

    private void send(String type, String path, String fileName, final ApiCallback.Listener callback) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            error(callback, "文件不存在");
            return;
        }
        Request request;
        try {
            String uploadType = type == null ? "" : type;
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("type", uploadType)
                    .addFormDataPart("userid", UserManager.userId == null ? "" : UserManager.userId)
                    .addFormDataPart("deviceid", BaseApplication.getAppDeviceId())
                    .addFormDataPart("file", fileName,
                            RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            request = new Request.Builder()
                    .url(ApiConstants.baseUrl() + UPLOAD_PATH + "?type=" + URLEncoder.encode(uploadType, "UTF-8"))
                    .post(body)
                    .build();
        } catch (Exception e) {
            error(callback, "上传失败");
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                error(callback, "上传失败，请检查网络");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String url = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        url = urlOf(body.string());
                    }
                } catch (Exception ignored) {
                    // reported below
                }
                if (url == null || url.isEmpty()) {
                    error(callback, "上传失败");
                } else {
                    final String fileUrl = url;
                    runOnMainThread(() -> {
                        if (callback != null) {
                            callback.onSuccess(fileUrl);
                        }
                    });
                }
            }
        });
    }

    private void error(final ApiCallback.Listener callback, final String message) {
        runOnMainThread(() -> {
            if (callback != null) {
                callback.onError(message);
            }
        });
    }

    /** The file URL of an upload reply, or null. */
    static String urlOf(String reply) {
        try {
            JSONObject root = new JSONObject(reply);
            JSONObject data = root.optJSONObject("data");
            for (JSONObject o : new JSONObject[]{root, data}) {
                if (o == null) {
                    continue;
                }
                for (String key : new String[]{"url", "fileUrl"}) {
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

    private static String extensionOf(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}

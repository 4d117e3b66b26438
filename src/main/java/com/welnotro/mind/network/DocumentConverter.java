/*
 * Sends document-conversion, PDF-conversion, PDF-merge and Word-to-image requests to remote
 * endpoints, polls a conversion task's status, and downloads result files, all asynchronously
 * through OkHttp. The convert methods build a JSON object holding common "base" parameters from
 * the inherited buildCommonParams, a "cmd" name and a "param" object. They encrypt it with
 * Base64DES.encrypt2 keyed by a numeric request code and POST it to ApiUrls.getUrl of that same
 * code. Outcomes reach the caller through ConvertCallback on OkHttp's background thread:
 * onNetworkError for transport, HTTP or parsing failures, onError for failure codes the service
 * reports, and onSuccess with the returned string. Every method except downloadFile shares the
 * lazily created static client; downloadFile builds its own.
 */
package com.welnotro.mind.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.network.bean.ConverterResultInfo;
import com.welnotro.mind.utils.Base64DES;
import com.welnotro.mind.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.LogUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class DocumentConverter extends CommonParams {

    /**
     * Shared by every request except downloadFile so they reuse one connection pool; it stays null
     * until the first getClient call.
     */
    private static OkHttpClient client;

    /**
     * Creates the client on first use and returns the same instance afterwards.
     */
    public static OkHttpClient getClient() {
        if (client==null){
            // Connect, read and write each wait up to 60 seconds; a timeout ends up in the
            // request's onFailure.
            client=new OkHttpClient.Builder()
                    .connectTimeout( 60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout( 60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 文档转换
     * @param filePath 文件地址
     * @param extension 文件后缀名
     */
    public static void convertDocument(String filePath, String extension, final ConvertCallback callback) {
        OkHttpClient client = getClient();
        FileUtil.randomFileName();
        // Request shape: {"base": common params, "cmd": "wordConvert", "param": {"fileType":
        // extension, "url": filePath}}.
        JSONObject json = new JSONObject();
        try {
            JSONObject base = buildCommonParams();
            json.put("base", base);
            json.put("cmd", "wordConvert");
            JSONObject param = new JSONObject();
            param.put("fileType", extension);
            param.put("url", filePath);
            json.put("param", param);
        } catch (Exception e) {}

        LogUtils.print(json.toString());
        // The body sent is the encrypted string rather than the plain JSON; the key string "1073"
        // matches the code passed to ApiUrls.getUrl below.
        String enCryJson = Base64DES.encrypt2(json.toString(), "1073");

        RequestBody content = RequestBody.create(MediaType
                .parse("application/json"),enCryJson);

        String url = ApiUrls.getUrl(1073);
        client.newCall(new Request.Builder()
                .url(url)
                .post(content)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.print("错误"+e.toString());
                callback.onNetworkError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Only a 2xx response is parsed; anything else is reported as a server error.
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // explicit close.
                    String bodyStr = response.body().string();

                    try {
                        JSONObject res = new JSONObject(bodyStr);
                        // Compared as a string; org.json's getString also turns a numeric 200 into
                        // "200", so either form matches.
                        String code = res.getString("code");

                        if (code.equals("200")) {
                            // The "data" value is passed to onSuccess unchanged.
                            String data = res.getString("data");
                            callback.onSuccess(data);
                        } else {
                            String errorMsg = res.getString("desinfo");
                            callback.onError(code, errorMsg);
                        }
                    } catch (Exception e) {
                        callback.onNetworkError("数据解析失败");
                        e.printStackTrace();
                    }
                } else {
                    // The body was never read here, so it is closed to release the connection.
                    if (response != null) response.close();
                    callback.onNetworkError("服务器异常");
                }
            }
        });
    }

    /**
     * For each request, the methods in this class report exactly one of onNetworkError, onError or
     * onSuccess; only queryTaskStatus also calls onProgress.
     */
    public interface ConvertCallback {
        void onNetworkError(String msg);

        /**
         * status holds the service's failure code, or for queryTaskStatus the task status string.
         */
        void onError(String status ,String msg);

        void onSuccess(String url);

        /**
         * Empty default so callers of the one-shot conversions need not implement it.
         */
        default void onProgress(double progress){

        }
    }

    /**
     * 根据任务id查询文档当前状态
     */
    public static void queryTaskStatus(String taskId,final ConvertCallback callback) {
        OkHttpClient client = getClient();
        // The query URL is the hostUrl result with taskId appended directly, and taskId is also
        // sent again as its own query parameter below.
        HttpUrl.Builder builder = HttpUrl.
                parse(ApiConstants.hostUrl("https://api.docservice.example/q?token=")+taskId).
                newBuilder();

        builder.addQueryParameter("c", "");
        builder.addQueryParameter("Biz_APPID", "YOUR_BIZ_APPID");
        builder.addQueryParameter("protocol", "1.0");
        builder.addQueryParameter("cmd", "GetTaskStatus");
        builder.addQueryParameter("taskId", taskId);
        builder.addQueryParameter("userid", "");
        // The common params go out as one JSON string in a query parameter; HttpUrl
        // percent-encodes it.
        builder.addQueryParameter("base", buildCommonParams().toString());

        client.newCall(new Request.Builder()
                .url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.print("错误");
                callback.onNetworkError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String bodyStr = response.body().string();
                    LogUtils.print("*******"+bodyStr);

                    try {
                        // Gson maps the whole body onto ConverterResultInfo; malformed JSON throws
                        // and is caught below.
                        ConverterResultInfo res=new Gson().fromJson(bodyStr,ConverterResultInfo.class);
                        LogUtils.print("Code:"+res.getCode());

                        // 10000 is the success code checked here; only then is the task's status
                        // inspected.
                        if (res.getCode()==10000){
                            String status = res.getResult().getStatus();
                            // A task counts as finished only when its status is exactly "Done".
                            if("Done".equals(status)){
                                String fileurl = res.getResult().getFileurl();
                                // Prefers fileurl and falls back to pdfurl when fileurl is null or
                                // empty; with fileurl "" and pdfurl "b.pdf" the callback gets
                                // "b.pdf".
                                String url = TextUtils.isEmpty(fileurl) ? res.getResult().getPdfurl() : fileurl;
                                callback.onSuccess(url);
                            }else {
                                // An unfinished task gets both onProgress and then onError
                                // carrying its status, so a caller that polls sees both on every
                                // poll before "Done".
                                double progress = res.getResult().getProgress();
                                callback.onProgress(progress);
                                callback.onError(res.getResult().getStatus(), res.getMsg());
                            }
                        }else {
                            // With no result object the numeric code is sent as text, e.g. 10001
                            // becomes "10001"; otherwise the task status is sent.
                            callback.onError(res.getResult() == null ? String.valueOf(res.getCode()) : res.getResult().getStatus(), res.getMsg());
                        }
                    } catch (Exception e) {
                        callback.onNetworkError("数据解析失败");
                        LogUtils.printError("*****错误"+e.toString());
                    }
                } else {
                    if (response != null) response.close();
                    callback.onNetworkError("服务器异常");
                }
            }
        });
    }



    public static void downloadFile(final URL url,
                                    final String dirPath, final String fileName,
                                    final DownloadCallback downloadCallback) {
        //通过Url新建一个Request请求
        Request request = new Request.Builder()
                .url(url).build();
        // A new client with OkHttp's default timeouts, separate from the shared one.
        new OkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        downloadCallback.onDownloadFailed(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        // A non-2xx reply is closed and reported with its code, e.g. "HTTP 404",
                        // before any file is created.
                        if (!response.isSuccessful()) {
                            response.close();
                            downloadCallback.onDownloadFailed(new IOException("HTTP " + response.code()));
                            return;
                        }
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        // 储存下载文件的目录
                        File dir = new File(dirPath);
                        // The target directory is created with any missing parents before the file
                        // is opened.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // An existing file with the same name is overwritten by FileOutputStream.
                        File file = new File(dir, fileName);
                        try {
                            is = response.body().byteStream();
                            // contentLength is -1 when the server gives no length; then no
                            // progress is reported.
                            long total = response.body().contentLength();
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            // Reads up to 2048 bytes at a time until the stream reports -1.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                if (total > 0) {
                                    // Percentage of bytes written so far: with 512 of 2048 bytes,
                                    // 512 / 2048 * 100 = 25. Small chunks can report the same
                                    // value more than once.
                                    int progress = (int) (sum * 1.0f / total * 100);
                                    // 下载中
                                    downloadCallback.onDownloading(progress);
                                }
                            }
                            // The data is flushed before success is reported; the streams are
                            // closed only afterwards in finally.
                            fos.flush();
                            // 下载完成
                            downloadCallback.onDownloadSuccess(file);
                        } catch (Exception e) {
                            // Read, write or open errors are passed to the caller instead of
                            // propagating out of onResponse.
                            downloadCallback.onDownloadFailed(e);
                            e.printStackTrace();
                        } finally {
                            // Each close is attempted on its own and its errors are ignored, so a
                            // failing input close still lets the output close.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                });
    }

    /**
     * All three methods are called on OkHttp's background thread, not the Android main thread.
     */
    public interface DownloadCallback {

        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }


    /**
     * PDF转换
     * @param filePath 文件地址
     * @param extension 文件类型
     */
    public static void convertPdf(int toFileType, String filePath, String extension, final ConvertCallback callback) {
        OkHttpClient client = getClient();
        FileUtil.randomFileName();
        JSONObject json = new JSONObject();
        try {
            // Same layout as convertDocument, with cmd "pdfConvert", a fixed "ocr" value of "1",
            // and the extension sent as "type".
            JSONObject base = buildCommonParams();
            json.put("base", base);
            json.put("cmd", "pdfConvert");
            JSONObject param = new JSONObject();
            param.put("ocr", "1");
            param.put("type", extension);
            param.put("url", filePath);
           json.put("param", param);
        } catch (Exception e) {}

        LogUtils.print(json.toString());
        // Encrypted with key "1070", the same code used for the URL below.
        String enCryJson = Base64DES.encrypt2(json.toString(), "1070");

        RequestBody content = RequestBody.create(MediaType
                .parse("application/json"),enCryJson);

        String url = ApiUrls.getUrl(1070);
        client.newCall(new Request.Builder()
                .url(url)
                .post(content)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.print("错误"+e.toString());
                callback.onNetworkError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response != null && response.isSuccessful()) {
                    String bodyStr = response.body().string();

                    try {
                        JSONObject res = new JSONObject(bodyStr);
                        String code = res.getString("code");

                        if (code.equals("200")) {
                            String data = res.getString("data");
                            callback.onSuccess(data);
                        } else {
                            // This endpoint's error text is read from "message", not "desinfo" as
                            // in the other conversions.
                            String errorMsg = res.getString("message");
                            callback.onError(code, errorMsg);
                        }
                    } catch (Exception e) {
                        callback.onNetworkError("数据解析失败");
                    }
                } else {
                    if (response != null) response.close();
                    callback.onNetworkError("服务器异常");
                }
            }
        });
    }

/**
     * PDF合并
     * @param type 用于获取请求地址
     * @param fileList 文件列表
     */
    public static void mergePdf(int type, List<String> fileList,String extension,final ConvertCallback callback) {
        OkHttpClient client = getClient();

        // The body is plain JSON {"filelist": [...]} with no common params and no encryption,
        // unlike the other POSTs.
        Map<String, Object> map = new HashMap<>();
        map.put("filelist",fileList);
        // Android's JSONObject(Map) wraps the List as a JSON array of the paths.
        JSONObject json = new JSONObject(map);


        LogUtils.print("json"+json.toString());
        RequestBody content = RequestBody.create(MediaType
                .parse("application/json"),json.toString());
        // The endpoint depends on the caller's type code instead of a fixed one.
        String url = ApiUrls.getUrl(type);
        LogUtils.print("*******url="+url);
        client.newCall(new Request.Builder()
                .url(url)
                .post(content)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.print("错误"+e.toString());
                callback.onNetworkError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.print("*******response"+response.toString());
                if (response.isSuccessful()) {
                    String bodyStr = response.body().string();
                    LogUtils.print("*******"+bodyStr);

                    try {
                        JSONObject res = new JSONObject(bodyStr);
                        // This endpoint reports success with a "status" of "0" rather than a
                        // "code" of "200".
                        String code = res.getString("status");//0成功

                        if (code.equals("0")) {
                            // On success the callback receives the task id from "pdfBean", not a
                            // file URL.
                            String data =  res.getJSONObject("pdfBean").getString("taskId");
                            callback.onSuccess(data);
                        } else {
                            String errorMsg = res.getString("desinfo");
                            callback.onError(code, errorMsg);
                        }
                    } catch (Exception e) {
                        // A missing "pdfBean", "taskId" or "desinfo" key also lands here as a
                        // parse failure.
                        callback.onNetworkError("数据解析失败");
                    }
                } else {
                    response.close();
                    callback.onNetworkError("服务器异常");
                }
            }
        });
    }


    /**
     * Word转Image
     * @param filePath 文件地址
     * @param extension 文件后缀名
     */
    public static void convertWordToImage(String filePath, String extension, final ConvertCallback callback) {
        OkHttpClient client = getClient();
        FileUtil.randomFileName();

        // Request layout as in convertDocument, with cmd "wordToImgConvert" and an empty "taskId"
        // added to param.
        JSONObject json = new JSONObject();
        try {
            JSONObject base = buildCommonParams();
            json.put("base", base);
            json.put("cmd", "wordToImgConvert");
            JSONObject param = new JSONObject();
            param.put("fileType", extension);
            param.put("taskId", "");
            param.put("url", filePath);
            json.put("param", param);
        } catch (Exception e) {}

        LogUtils.print(json.toString());
        // Key "1074" matches the URL code below.
        String enCryJson = Base64DES.encrypt2(json.toString(), "1074");

        RequestBody content = RequestBody.create(MediaType
                .parse("application/json"),enCryJson);

        String url = ApiUrls.getUrl(1074);
        client.newCall(new Request.Builder()
                .url(url)
                .post(content)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.print("错误"+e.toString());
                callback.onNetworkError("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response != null && response.isSuccessful()) {
                    String bodyStr = response.body().string();
                LogUtils.print(bodyStr);

                    try {
                        JSONObject res = new JSONObject(bodyStr);
                        String code = res.getString("code");

                        // Parsing follows convertDocument: "200" passes "data" to onSuccess, other
                        // codes pass "desinfo" to onError.
                        if (code.equals("200")) {
                            String data = res.getString("data");
                            callback.onSuccess(data);
                        } else {
                            String errorMsg = res.getString("desinfo");
                            callback.onError(code, errorMsg);
                        }
                    } catch (Exception e) {
                        callback.onNetworkError("数据解析失败");
                    }
                } else {
                    if (response != null) response.close();
                    callback.onNetworkError("服务器异常");
                }
            }
        });
    }
}

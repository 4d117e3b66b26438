/*
 * Calls Baidu AI REST endpoints. Two methods trade fixed client credentials for an access token.
 * The others take such a token and submit text for keyword extraction or a news summary, or submit
 * text or an image for a content check. Every method except checkTextCensor sends its OkHttp
 * request on a new thread and returns at once, so the ApiCallback.Listener is called on that
 * worker thread. Success passes the raw response body, or just the token for the token requests.
 * Any exception leads to onError with an empty string, and the caller must carry the token from
 * one call to the next.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.utils.HttpUtil;

import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述
 * 百度AI导图接口
 */
public class BaiduAiApi {
    Context context;
    public BaiduAiApi(Context context){
        this.context = context;
    }
    //1.获取access_token
    public void requestAccessToken(ApiCallback.Listener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), "");
                Request request = new Request.Builder()
                        .url(ApiConstants.hostUrl("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET"))
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();
                Response response = null;
                try {
                    // The call blocks this worker thread until the reply arrives. The status code
                    // is not checked, so an error reply still goes to the JSON parsing below.
                    response = new OkHttpClient().newCall(request).execute();
                    String contentType = response.header("Content-Type");
                    String result = response.body().string();
                    response.close();
                    // A JSON object without an access_token field gives null here, so onSuccess
                    // receives null. A body that is not a JSON object throws and ends in onError
                    // instead.
                    String accessToken = JSON.parseObject(result).getString("access_token");
                    // This runs on the background thread, so a listener that updates views must
                    // switch to the main thread itself.
                    listener.onSuccess(accessToken);
                } catch (Exception e) {
                    listener.onError("");
                    e.printStackTrace();
                }

            }
        }).start();
    }
    //2.提交文本内容获取关键词
    public void extractKeywords(String token, String test_data, ApiCallback.Listener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token is appended after hostUrl has processed the base address, so it is not
                // passed through that method.
                String url = ApiConstants.hostUrl("https://aip.baidubce.com/rpc/2.0/nlp/v1/txt_keywords_extraction?access_token=")+ token;
                // Gson turns the single string into a quoted, escaped JSON literal, and that
                // literal becomes the only element of the text array. For example, a"b gives
                // {"text":["a\"b"],"num":20 }, and a null argument gives "text":[null].
                String contentStr = "{\"text\":["+new Gson().toJson(test_data)+"],\"num\":20 }";
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), contentStr);
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();
                Response response = null;
                try {
                    response = new OkHttpClient().newCall(request).execute();
                    String contentType = response.header("Content-Type");
                    String result = response.body().string();
                    response.close();
                    // The whole body is passed on unparsed, including error replies, because the
                    // HTTP status is never checked.
                    listener.onSuccess(result);
                } catch (Exception e) {
                    listener.onError("");
                    e.printStackTrace();
                }

            }
        }).start();
    }
//1.验证文本是否包含敏感信息
    public void checkTextCensor(String access_token, String content, ApiCallback.Listener listener){
        // Unlike the other methods, this one runs on the calling thread, so the listener has been
        // called before the method returns.
        try {
            String url = ApiConstants.hostUrl("https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined?access_token=")+ access_token;
            // The text is URL-encoded as UTF-8 for a form-style body, and the token is passed to
            // HttpUtil.post as well as in the query string.
            String param = "text=" + URLEncoder.encode(content,"utf-8");
            String result = HttpUtil.post(url, access_token, param);
            listener.onSuccess(result);
        }catch (Exception e){
            listener.onError("");
            e.printStackTrace();
        }
    }
    //2.验证图片是否合法
    public void checkImageCensor(String access_token, String content, ApiCallback.Listener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = ApiConstants.hostUrl("https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/v2/user_defined?access_token=")+ access_token;

                // The content goes into the form body as given, with no URL encoding here, so any
                // encoding it needs must already be applied by the caller.
                String param = "image" + "=" + content + "&" + "imgType" + "=" + "0";
                String contentStr = param;
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), contentStr);
                Request request = new Request.Builder()
                        .url(url)
                        .method("POST", requestBody)
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .header("Accept", "application/json")
                        .build();
                Response response = null ;
                try {
                    response = new OkHttpClient().newCall(request).execute();
                    String result = response.body().string();
                    response.close();
                    listener.onSuccess(result);
                }catch (Exception e) {
                    listener.onError("");
                    e.printStackTrace();
                }
            }
        }).start();
    }
    //1.获取access_token
    public  void requestSecondaryAccessToken(ApiCallback.Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), "");
                Request request = new Request.Builder()
                        .url(ApiConstants.hostUrl("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_SECONDARY_CLIENT_ID&client_secret=YOUR_SECONDARY_CLIENT_SECRET"))
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();
                Response response = null;
                try {
                    response = new OkHttpClient().newCall(request).execute();
                    String contentType = response.header("Content-Type");
                    String result = response.body().string();
                    response.close();
                    // This is the same flow as requestAccessToken, with the second credential
                    // pair. A missing access_token field again yields onSuccess(null).
                    String accessToken = JSON.parseObject(result).getString("access_token");
                    listener.onSuccess(accessToken);
                } catch (Exception e) {
                    listener.onError("");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    //3.提交文本内容获取摘要
    public  void summarizeNews(String token, String context, ApiCallback.Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token and a charset query parameter follow the processed base address.
                String url = ApiConstants.hostUrl("https://aip.baidubce.com/rpc/2.0/nlp/v1/news_summary?access_token=")+ token+"&charset=UTF-8";
                String text = context;
                int length = 400;

                HashMap map = new HashMap();
                map.put("content", text);
                // Gson serializes the map to an object such as
                // {"content":"...","max_summary_len":400}. HashMap does not fix the order of the
                // two keys.
                map.put("max_summary_len", length);

                String contentStr = new Gson().toJson(map);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), contentStr);
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .post(requestBody)
                        .build();
                Response response = null;
                try {
                    response = new OkHttpClient().newCall(request).execute();
                    String contentType = response.header("Content-Type");
                    String result = response.body().string();
                    response.close();
                    listener.onSuccess(result);
                } catch (Exception e) {
                    listener.onError("");
                    e.printStackTrace();
                }

            }
        }).start();

    }


}

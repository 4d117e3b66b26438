package api.service;

import com.baidu.aip.http.jddkdjddkd4664676464mindpptmindpptmindpptjddkdjddkdwht_2;

import java.io.IOException;
import java.util.HashMap;

import api.error.ErrorCode;
import api.util.LoadingCallback;
import api.util.Base64Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client that posts Base64-encoded image or sound bytes as a JSON body to a caller-supplied URL.
 */
public class ImageClient extends com.baidu.aip.client.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2 {

    /**
     * The three credentials go straight to the base class unchanged.
     */
    public ImageClient(String apiKey, String secretKey, String accessToken) {
        super(apiKey, secretKey, accessToken);
    }

    public JSONObject recognizeFromFile(String apiUrl, String imageFilePath, HashMap<String, Object> options) throws JSONException {
        try {
            // A read failure returns error JSON rather than throwing; only JSONException escapes
            // to the caller.
            byte[] data = LoadingCallback.readBytes(imageFilePath);
            return recognizeImage(apiUrl, data, options);
        } catch (IOException e) {
            e.printStackTrace();
            return ErrorCode.IMAGE_READ_ERROR.toJson();
        }
    }

    public JSONObject recognizeSound(String apiUrl, byte[] data, HashMap<String, Object> options) throws JSONException {
        com.baidu.aip.http.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2 request = new com.baidu.aip.http.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2();
        jddkdjddkdwht4664676464jddkd(request);
        // Audio bytes travel Base64-encoded under the "sound" key.
        request.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd("sound", Base64Util.encode(data));
        // Options may be null, in which case only the sound field is sent.
        if (options != null) {
            request.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd(options);
        }
        request.mindppt4664676464jddkd4664676464mindppt4664676464mindpptjddkdwhtwht(apiUrl);
        // Both headers declare a UTF8 JSON body to the service.
        request.jddkdmindpptmindppt4664676464whtmindppt("Content-Encoding", "UTF8");
        request.jddkdmindpptmindppt4664676464whtmindppt("Content-Type", "application/json");
        request.whtwhtmindpptjddkdwhtmindppt4664676464(jddkdjddkd4664676464mindpptmindpptmindpptjddkdjddkdwht_2.RAW_JSON);
        mindpptjddkd4664676464mindpptmindpptjddkdwhtjddkdwhtwht(request);
        return mindppt4664676464jddkdwht46646764644664676464(request);
    }

    public JSONObject recognizeSoundFromFile(String apiUrl, String soundFilePath, HashMap<String, Object> options) throws JSONException {
        try {
            byte[] data = LoadingCallback.readBytes(soundFilePath);
            return recognizeSound(apiUrl, data, options);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed sound read reports the same IMAGE_READ_ERROR JSON as the image path.
            return ErrorCode.IMAGE_READ_ERROR.toJson();
        }
    }

    public JSONObject recognizeImage(String apiUrl, byte[] data, HashMap<String, Object> options) throws JSONException {

        com.baidu.aip.http.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2 request = new com.baidu.aip.http.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2();
        jddkdjddkdwht4664676464jddkd(request);
        // Image bytes travel Base64-encoded under the "image" key.
        request.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd("image", Base64Util.encode(data));
        // Options may be null, in which case only the image field is sent.
        if (options != null) {
            request.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd(options);
        }
        request.mindppt4664676464jddkd4664676464mindppt4664676464mindpptjddkdwhtwht(apiUrl);
        request.jddkdmindpptmindppt4664676464whtmindppt("Content-Encoding", "UTF8");
        request.jddkdmindpptmindppt4664676464whtmindppt("Content-Type", "application/json");
        request.whtwhtmindpptjddkdwhtmindppt4664676464(jddkdjddkd4664676464mindpptmindpptmindpptjddkdjddkdwht_2.RAW_JSON);
        mindpptjddkd4664676464mindpptmindpptjddkdwhtjddkdwhtwht(request);

        return mindppt4664676464jddkdwht46646764644664676464(request);
    }
}

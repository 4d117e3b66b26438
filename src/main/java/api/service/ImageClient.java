/*
 * Sends image or sound data to an API URL chosen by the caller through the BaseClient request
 * pipeline and returns the server's JSON reply. The file variants read bytes from disk and hand
 * them to the byte-array methods. Each byte-array method Base64-encodes the data under one body
 * key, merges any extra options, and sets JSON headers and a raw JSON body format. preOperation
 * and postOperation run around this, and requestServer sends the result. File read failures come
 * back as an error JSON instead of an exception.
 */
package api.service;

import com.baidu.aip.client.BaseClient;
import com.baidu.aip.http.AipRequest;
import com.baidu.aip.http.EBodyFormat;

import java.io.IOException;
import java.util.HashMap;

import com.baidu.aip.error.AipError;
import com.baidu.aip.util.Base64Util;
import com.baidu.aip.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageClient extends BaseClient {

    public ImageClient(String apiKey, String secretKey, String accessToken) {
        super(apiKey, secretKey, accessToken);
    }

    public JSONObject recognizeFromFile(String apiUrl, String imageFilePath, HashMap<String, Object> options) throws JSONException {
        try {
            byte[] data = Util.readFileByBytes(imageFilePath);
            return recognizeImage(apiUrl, data, options);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file gives a JSON error result instead of throwing, so
            // callers still receive a JSONObject.
            return AipError.IMAGE_READ_ERROR.toJsonResult();
        }
    }

    public JSONObject recognizeSound(String apiUrl, byte[] data, HashMap<String, Object> options) throws JSONException {
        AipRequest request = new AipRequest();
        // preOperation runs before any body field is added, postOperation runs after every field
        // and header is set, and requestServer runs only after both.
        preOperation(request);
        request.addBody("sound", Base64Util.encode(data));
        // Null options are skipped; otherwise their entries join the body next to the encoded
        // data.
        if (options != null) {
            request.addBody(options);
        }
        request.setUri(apiUrl);
        request.addHeader("Content-Encoding", "UTF8");
        request.addHeader("Content-Type", "application/json");
        request.setBodyFormat(EBodyFormat.RAW_JSON);
        postOperation(request);
        return requestServer(request);
    }

    public JSONObject recognizeSoundFromFile(String apiUrl, String soundFilePath, HashMap<String, Object> options) throws JSONException {
        try {
            byte[] data = Util.readFileByBytes(soundFilePath);
            return recognizeSound(apiUrl, data, options);
        } catch (IOException e) {
            e.printStackTrace();
            return AipError.IMAGE_READ_ERROR.toJsonResult();
        }
    }

    public JSONObject recognizeImage(String apiUrl, byte[] data, HashMap<String, Object> options) throws JSONException {

        AipRequest request = new AipRequest();
        preOperation(request);
        request.addBody("image", Base64Util.encode(data));
        if (options != null) {
            request.addBody(options);
        }
        request.setUri(apiUrl);
        request.addHeader("Content-Encoding", "UTF8");
        request.addHeader("Content-Type", "application/json");
        request.setBodyFormat(EBodyFormat.RAW_JSON);
        postOperation(request);

        return requestServer(request);
    }
}

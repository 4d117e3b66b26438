package com.welnotro.mind.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking form POST (application/x-www-form-urlencoded, UTF-8); run it off the main thread.
 */
public final class HttpUtil {

    private static final int TIMEOUT_MS = 20_000;

    private HttpUtil() {
    }

    /**
     * Posts the url-encoded params to requestUrl and returns the response body. The access token
     * is added as the "access_token" query parameter unless the URL already carries one. A reply
     * outside 2xx throws an IOException holding the status and body.
     */
    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        String url = requestUrl;
        if (accessToken != null && !accessToken.isEmpty() && !url.contains("access_token=")) {
            url += (url.contains("?") ? "&" : "?") + "access_token=" + accessToken;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] body = (params == null ? "" : params).getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : read(in);
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + ": " + text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}

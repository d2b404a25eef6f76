/*
 * Runs each request on its own new background thread. It builds a form body from the params, opens
 * baseUrl + path, writes the body with the given method and reads the whole reply as UTF-8. The
 * reply, or the IOException, is then posted through a main-looper Handler, so callbacks may touch
 * views. baseUrl is shared state that App.onCreate sets once, and it must be set before the first
 * request.
 */
package com.common.sns.b;

import android.os.Handler;
import android.os.Looper;

import com.common.sns.c.ApiCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The API client. Sends the params form-encoded to the base URL plus the path off the main thread and
 * hands the reply body, or the error, to the callback on the main thread.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String baseUrl;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Set when the app starts, from the api_base_url setting. */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void request(ApiCallback callback, String method, Map<String, String> params, String path) {
        new Thread(() -> {
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Null values are left out, and the first pair gets no "&": {to_uid=2,
                    // content=null} becomes "to_uid=2". The pair order follows the map's iteration
                    // order.
                    if (param.getValue() != null) {
                        body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                }
                // A null baseUrl yields "null" + path, which has no protocol, so new URL throws
                // MalformedURLException and onFail runs.
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setRequestMethod(method.toUpperCase());
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                // An error status of 400 or above makes getInputStream throw, so the reply body is
                // dropped and onFail gets the IOException.
                String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                mainHandler.post(() -> callback.onSuccess(reply));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onFail(e));
            }
        }).start();
    }
}

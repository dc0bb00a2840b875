/*
 * Turns a path and form parameters into a Call. Once enqueued, the Call POSTs them URL-encoded on
 * a new thread and returns either the parsed JSON answer or an error text on the main thread. The
 * three request methods build the same Call from path and params alone. The server base comes from
 * a system property read at send time and is prefixed to the path, so with ApiConstants.API_PATH
 * the request goes to base + "/sdk/identify".
 */
package com.pelmetor.network;

import android.os.Handler;
import android.os.Looper;

import com.pelmetor.config.ApiConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts forms to the SDK server, whose address is the system property
 * ApiConstants.SERVER_URL_PROPERTY.
 */
public class HttpClient {
    /**
     * Created eagerly; it holds no state, so sharing it across threads shares nothing.
     */
    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public Call requestSendCode(String module, String path, Map<String, String> params) {
        return new Call(path, params);
    }

    public Call requestMobileVerify(String module, String path, Map<String, String> params) {
        return new Call(path, params);
    }

    public Call requestRealName(String module, String path, Map<String, String> params) {
        return new Call(path, params);
    }

    /**
     * Receives the server's JSON answer, or why there is none, on the main thread.
     */
    public interface Callback {
        void onResponse(JSONObject answer);

        void onFailure(String message);
    }

    public static class Call {
        private final String path;
        private final Map<String, String> params;

        /**
         * Keeps the caller's map itself, so changes made before the worker thread reads it appear
         * in the request.
         */
        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        /**
         * Runs the request off the main thread.
         */
        public void enqueue(final Callback callback) {
            // Created on the calling thread but bound to the main looper, so callbacks land on the
            // main thread whichever thread calls enqueue.
            final Handler main = new Handler(Looper.getMainLooper());
            // Each enqueue starts one new thread, so enqueuing the same Call twice sends the
            // request twice.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A body that is not a JSON object, such as an empty answer, throws
                        // JSONException and is reported through onFailure.
                        final JSONObject answer = new JSONObject(post());
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(answer);
                            }
                        });
                    } catch (IOException | JSONException e) {
                        // onFailure receives the exception's toString, which is the class name
                        // followed by its message.
                        final String message = e.toString();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(message);
                            }
                        });
                    }
                }
            }).start();
        }

        private String post() throws IOException {
            StringBuilder form = new StringBuilder();
            // Joins key=value pairs with &, URL-encoding each side as UTF-8; for example {phone=1
            // 2} gives phone=1+2. HashMap iteration means the pairs can come in any order.
            for (Map.Entry<String, String> param : params.entrySet()) {
                // The & is added before every pair except the first.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // If the property is unset, the URL becomes "null/sdk/identify". That throws
            // MalformedURLException, an IOException, and so ends in onFailure.
            URL url = new URL(System.getProperty(ApiConstants.SERVER_URL_PROPERTY) + path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Needed for getOutputStream to send a request body.
            conn.setDoOutput(true);
            // Only the connect phase is limited, to 10 s; no read timeout is set here.
            conn.setConnectTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try {
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
                // \A matches only at the start of input, so the whole body is one token, and an
                // empty body gives "" through hasNext. A status of 400 or above makes
                // getInputStream throw IOException, which is reported as a failure.
                Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                return in.hasNext() ? in.next() : "";
            } finally {
                // Runs whether writing, reading or status handling throws.
                conn.disconnect();
            }
        }
    }
}

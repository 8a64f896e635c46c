package com.fenvilio.dongke.autils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's asynchronous HTTP calls: a form POST or a GET through one shared OkHttpClient, with
 * the user token in the "token" header. Both outcomes reach the callback on the main thread, so
 * callbacks may touch views directly.
 */
public class OkHttp {
    private static final OkHttpClient client = new OkHttpClient();

    public interface DataCallBack {
        /** Network failure or a non-2xx answer; e is never null. */
        void requestFailure(Request request, IOException e);

        /** The body of a 2xx answer. What it throws is logged and goes no further. */
        void requestSuccess(String result) throws Exception;
    }

    /**
     * Posts params as a form. An entry whose value is null is left out.
     */
    public static void postAsync(String url, Map<String, String> params, String token, DataCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(newRequest(url, token).post(builder.build()).build(), callBack);
    }

    public static void getAsync(String url, String token, DataCallBack callBack) {
        enqueue(newRequest(url, token).get().build(), callBack);
    }

    private static Request.Builder newRequest(String url, String token) {
        Request.Builder builder = new Request.Builder().url(url);
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    private static void enqueue(Request request, final DataCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(call.request(), e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                    deliverSuccess(response.body().string(), callBack);
                } catch (IOException e) {
                    deliverFailure(call.request(), e, callBack);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final Request request, final IOException e, final DataCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.requestFailure(request, e);
            }
        });
    }

    private static void deliverSuccess(final String result, final DataCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callBack.requestSuccess(result);
                } catch (Exception e) {
                    // A reply the screen cannot read (missing key, bad JSON) must not end the app.
                    // The body itself is not logged: some carry the user token.
                    Log.e("OkHttp", "requestSuccess failed", e);
                }
            }
        });
    }
}

/*
 * Stand-in for OkGo's PostRequest (com.lzy.okgo.request), a library no registry serves; written
 * from this app's calls. It really sends an application/x-www-form-urlencoded POST through
 * okhttp3 and calls back on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {
    /** One client for every request, made on first use (callers never initialise OkGo). */
    private static OkHttpClient client;

    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Stored on the okhttp request; nothing cancels by tag in this app. */
    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** A key set twice keeps its last value. */
    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Sent as decimal text. */
    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /**
     * Sends the request on okhttp's threads. A 2xx answer goes to onSuccess, anything else
     * (non-2xx, network or conversion failure) to onError; both run on the main thread.
     */
    public void execute(final Callback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build()).tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) {
                builder.header(h.getKey(), h.getValue());
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        client().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Exception e) {
                    deliver(main, callback, false, null);
                    return;
                } finally {
                    response.close();
                }
                deliver(main, callback, response.isSuccessful(), body);
            }
        });
    }

    private void deliver(Handler main, final Callback<T> callback, final boolean ok, final T body) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Response<T> r = new Response<>(body);
                if (ok) {
                    callback.onSuccess(r);
                } else {
                    callback.onError(r);
                }
            }
        });
    }
}

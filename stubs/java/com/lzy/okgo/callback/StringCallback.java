/*
 * Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), a library no registry serves;
 * written from this app's calls: callers override onSuccess and, where they care, onError.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback implements Callback<String> {

    /** The body as text (okhttp decodes it by the response charset, UTF-8 by default). */
    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body() == null ? null : response.body().string();
    }

    @Override
    public abstract void onSuccess(Response<String> response);

    /** Network failure or a non-2xx answer; the body is null when none arrived. */
    @Override
    public void onError(Response<String> response) {
    }
}

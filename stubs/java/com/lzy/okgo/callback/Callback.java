/*
 * Stand-in for OkGo's callback type (com.lzy.okgo.callback), a library no registry serves;
 * written from this app's calls. PostRequest.execute hands it the converted answer on the main
 * thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /** Turns the raw okhttp answer into the body handed to onSuccess/onError (worker thread). */
    T convertResponse(okhttp3.Response response) throws Exception;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}

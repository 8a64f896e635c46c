/*
 * Stand-in for OkGo's response wrapper (com.lzy.okgo.model.Response), a library no registry
 * serves; written from this app's calls, which read only body().
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The converted body; null when the request failed before a body arrived. */
    public T body() {
        return body;
    }
}

package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo: what a finished request hands to onSuccess.
 */
public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}

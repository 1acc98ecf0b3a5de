package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException (com.lidroid.xutils): the HTTP status of a failed
 * request, or 0 when it failed before a status arrived.
 */
public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}

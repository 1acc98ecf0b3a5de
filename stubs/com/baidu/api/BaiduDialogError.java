package com.baidu.api;

/**
 * Stand-in for the Baidu SDK's BaiduDialogError.
 */
public class BaiduDialogError extends Throwable {
    public BaiduDialogError(String message) {
        super(message);
    }
}

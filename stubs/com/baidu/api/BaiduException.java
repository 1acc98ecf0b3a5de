package com.baidu.api;

/**
 * Stand-in for the Baidu SDK's BaiduException.
 */
public class BaiduException extends Exception {
    public BaiduException(String message) {
        super(message);
    }
}

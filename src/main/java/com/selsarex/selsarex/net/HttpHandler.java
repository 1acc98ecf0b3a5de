/*
 * Callback contract that HttpController drives per request. requestCode echoes the caller's
 * request type, and failures carry an error number plus a response that HttpController leaves
 * null.
 */
package com.selsarex.selsarex.net;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * Http工具操作接口
 */
public interface HttpHandler {
    /** 请求开始 */
    void httpRequestStart(int requestCode);
    /** 请求回调，加载中 */
    void httpRequestLoading(long count, long current, boolean isUploading, int requestCode);
    /** 请求回调，成功 */
    void httpRequestSuccess(String json, int requestCode);
    /** 请求失败 */
    void httpRequestFailed(int errorNo, BaseResponse response, int requestCode);
    
    void parseJSONString(String json, int requestCode);
}

package com.selsarex.selsarex.net;

import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;

import org.json.JSONObject;

/**
 * activity网络操作
 */
public interface ActivityHandler {
    /** 网络请求开始 */
    void httpStartHandler();
    /** 网络请求回调，加载中 */
    void httpLoadHandler(int requestCode, long count, long current);
    /** 网络请求回调，成功 */
    void httpSuccessHandler(BaseAction handler, int requestCode, JSONObject json, BaseResponse response);
    /** 网络请求回调，json解析错误 */
    void httpErrorHandler(BaseResponse response, int requestCode);
    /** 网络请求回调，服务器返回失败 */
    void httpFailedHandler(BaseResponse response, int requestCode, int statusCode);
    /** 显示进度框 */
    void httpShowDailogHandler(int requestCode);
    /** 隐藏进度框 */
    void httpHideDailogHandler(int requestCode);
}

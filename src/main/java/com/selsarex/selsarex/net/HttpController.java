/*
 * Singleton around one xUtils HttpUtils client configured with 5-second connect and socket
 * timeouts and zero cache expiry. get, post and downLoad each hand the request to that client and
 * translate its callbacks onto the caller's HttpHandler. Every callback is tagged with the
 * caller's requestType, so one handler can serve several requests. Callbacks arrive as start, any
 * number of loading updates, then success or failure, and failures carry only the exception code
 * and a null response.
 */
package com.selsarex.selsarex.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class HttpController {
    /**
     * Created on the first getInstance call and reused, so every request shares one client and its
     * settings.
     */
    private static HttpController controller;
    private HttpUtils httpUtils;

    private static final String TAG = "HttpController";

	private static final int HTTP_TIMEOUT = 5000; // 超时时间
	/**
	 * Zero expiry makes cached GET responses stale at once, so each GET goes back to the network.
	 */
	private static final int HTTP_TCACHE_TIME = 0; // 缓存时间
    private HttpController() {
        httpUtils = new HttpUtils();
		httpUtils.configTimeout(HTTP_TIMEOUT);
		httpUtils.configSoTimeout(HTTP_TIMEOUT);
		httpUtils.configCurrentHttpCacheExpiry(HTTP_TCACHE_TIME);
    }
    
    public static HttpController getInstance(){
    	if (controller==null) {
			controller=new HttpController();
		}
    	return controller;
    }
    
    /** Get请求 */
    public void get(final String url, RequestParams params, final HttpHandler httpHandler, final int requestType) {
 		// requestType is never sent to the server; it is only echoed back in each HttpHandler
 		// callback.
 		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
 			@Override
 			public void onStart() {
 				super.onStart();
 				httpHandler.httpRequestStart(requestType);
 			};
 			
 			@Override
 			public void onLoading(long total, long current, boolean isUploading) {
 				super.onLoading(total, current, isUploading);
 				httpHandler.httpRequestLoading(total, current, isUploading, requestType);
 			}
 			
 			@Override
 			public void onSuccess(ResponseInfo<String> responseInfo) {
 				//打印返回信息
 				String response = "";
 				if (responseInfo != null) {
 	            	response = responseInfo.result;
 				}
 				printResponse("success===" + response,url);
 				
 				httpHandler.httpRequestSuccess(responseInfo.result, requestType);
 			}
 			
 			@Override
 			public void onFailure(HttpException error, String msg) {
			    //打印返回信息
			    printResponse("failure===" + msg,url);
			    // The response argument here is always null, so handlers learn only the exception
			    // code of the failure.
			    httpHandler.httpRequestFailed(error.getExceptionCode(), null, requestType);
 			}
 		});
	}

     /**
      * Writes the URL and the body between separator lines at info level, for both success and
      * failure.
      */
     private void printResponse(String responseString,String url) {
         LogUtils.i("-----------------------------------url------------------------------------------");
         LogUtils.i(url);
         LogUtils.i("------------------------------------responseString-----------------------------------------");
         LogUtils.i(responseString);
     }


    /**Post请求 */
    public void post(final String url, RequestParams params, final HttpHandler httpHandler, final int requestType) {
 		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
 			@Override
 			public void onStart() {
 				super.onStart();
 				httpHandler.httpRequestStart(requestType);
 			};
 			
 			@Override
 			public void onLoading(long total, long current, boolean isUploading) {
 				super.onLoading(total, current, isUploading);
 				httpHandler.httpRequestLoading(total, current, isUploading, requestType);
 			}
 			
 			@Override
 			public void onSuccess(ResponseInfo<String> responseInfo) {
 				// post forwards success only when a body exists. A null result reaches neither the
 				// success nor the failure callback, so after start the handler hears nothing more.
 				if (responseInfo != null && responseInfo.result != null) {
                    //打印返回信息
                    printResponse("success===" + responseInfo.result,url);
					httpHandler.httpRequestSuccess(responseInfo.result, requestType);
				}
 			}
 			
 			@Override
 			public void onFailure(HttpException error, String msg) {
 				LogUtils.d(error.getExceptionCode() + ":" + msg);
 				printResponse("failure===" + msg,url);
 				httpHandler.httpRequestFailed(error.getExceptionCode(), null, requestType);
 			}
 		});
    }
    
    /** 下载文件 */
    public void downLoad(String url, String target, final HttpHandler httpHandler, final int requestType) {
 		// The two true flags ask xUtils to resume a partial file already at target and to rename
 		// the saved file from the server's response headers.
 		httpUtils.download(url, target, true, true, new RequestCallBack<File>() {
 			@Override
 			public void onStart() {
 				super.onStart();
 				httpHandler.httpRequestStart(requestType);
 			};
 			
 			@Override
 			public void onLoading(long total, long current, boolean isUploading) {
 				super.onLoading(total, current, isUploading);
 				httpHandler.httpRequestLoading(total, current, isUploading, requestType);
 			}
 			
 			@Override
 			public void onSuccess(ResponseInfo<File> responseInfo) {
 				LogUtils.d(responseInfo.result.getAbsolutePath());
 				// Success passes the saved file's absolute path in the json argument, not a
 				// response body, and with renaming on it may differ from target.
 				httpHandler.httpRequestSuccess(responseInfo.result.getAbsolutePath(), requestType);
 			}
 			
 			@Override
 			public void onFailure(HttpException error, String msg) {
 				LogUtils.d(error.getExceptionCode() + ":" + msg);
 				httpHandler.httpRequestFailed(error.getExceptionCode(), null, requestType);
 			}
 		});
    }

    
    

}

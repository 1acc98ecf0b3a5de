/*
 * Builds HTTP requests, sends them through the shared HttpController with this object as the
 * callback, and turns the callbacks into ActivityHandler calls. Each request carries an int
 * requestType that comes back with every callback and chooses how the result is handled. On
 * success, most replies are first checked for a retCode: some codes log the user out or open the
 * home screen, and the rest go to parseJSONString, which subclasses override to decode the body.
 * Entity requests send a Gson-serialized body to the base URL; parameter requests send form pairs,
 * and GET or DOWNLOAD use the url unchanged.
 */
package com.selsarex.selsarex.net.action;

import android.content.Context;
import android.util.Xml;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.HttpController;
import com.selsarex.selsarex.net.HttpHandler;
import com.selsarex.selsarex.net.entity.BaseEntity;
import com.selsarex.selsarex.net.entity.EmptyEntity;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.UIHelper;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;

public abstract class BaseAction implements HttpHandler {

    /**
     * Receives every start, progress, success-display, failure and dialog callback, so it must be
     * set before any request is sent.
     */
    protected ActivityHandler activityHandler;
    protected Context context;

    public BaseAction(Context context, ActivityHandler activityHandler) {
        this.activityHandler = activityHandler;
        this.context = context;
    }

    public static final String DOWNLOAD_STRING = "DOWNLOAD_STRING";

    /**
     * Convenience overloads: a missing entity becomes null and the dialog flag defaults to false,
     * and both end in the five-argument version below.
     */
    protected void sendHttpRequest(HttpMethod httpMethod, String url,int requestType) {
        sendHttpRequest(httpMethod,url,requestType,null,false);
    }

    protected void sendHttpRequest(HttpMethod httpMethod, String url,int requestType,boolean isShowDialog) {
        sendHttpRequest(httpMethod,url,requestType,null,isShowDialog);
    }

    protected void sendHttpRequest(HttpMethod httpMethod, String url,int requestType,BaseEntity baseEntity ) {
        sendHttpRequest(httpMethod,url,requestType,baseEntity, false);
    }


    protected void sendHttpRequest(HttpMethod httpMethod, String url,int requestType,BaseEntity baseEntity ,boolean isShowDialog) {
        // The dialog is requested before the body is built, so the screen shows it even when the
        // request is never sent.
        if (isShowDialog)
           this.activityHandler.httpShowDailogHandler(requestType);

        String jsonString = "";
        RequestParams params = new RequestParams();
        // A null entity is serialized as an EmptyEntity, so the request still carries a JSON body
        // rather than none.
        if (baseEntity == null) {
            jsonString = entityToJson(new EmptyEntity(), url);
        }else  {
            jsonString = entityToJson(baseEntity, url);
        }
        // url is a relative path here; for example, path "/x" becomes getBaseUrl() + "/x".
        String finalHostUrl = getBaseUrl() + url;
        try {
            // StringEntity throws the checked UnsupportedEncodingException; if it does, the error
            // is only logged, no request is sent and the dialog is not hidden.
            StringEntity stringEntity = new StringEntity(jsonString, Xml.Encoding.UTF_8.name());
            params.setBodyEntity(stringEntity);
            // Only GET and POST are sent; any other method falls through with no request and no
            // callback.
            if (httpMethod == HttpMethod.GET) {
                HttpController.getInstance().get(finalHostUrl,params,this,requestType);
            } else if (httpMethod == HttpMethod.POST) {
                HttpController.getInstance().post(finalHostUrl,params,this,requestType);
            }

        } catch (UnsupportedEncodingException e) {
            LogUtils.d(e.toString());
        }
    }


    protected void sendHttpRequestParameter(HttpMethod httpMethod, String url,int requestType ,List<NameValuePair> nameValuePairs ){
        sendHttpRequestParameter(httpMethod,url,requestType,nameValuePairs,null,false);
    }

    protected void sendHttpRequestParameter(HttpMethod httpMethod, String url,int requestType,String target){
        sendHttpRequestParameter(httpMethod,url,requestType,null,target,false);
    }

    protected void sendHttpRequestParameter(HttpMethod httpMethod, String url,int requestType,List<NameValuePair> nameValuePairs ,String target,boolean isShowDialog){
        if (isShowDialog)
            this.activityHandler.httpShowDailogHandler(requestType);

        RequestParams params = new RequestParams();
        // With null pairs no body parameters are added, as in the target-only overload used for
        // downloads.
        if (nameValuePairs != null)params.addBodyParameter(nameValuePairs);

        String finalHostUrl = getBaseUrl() + url;

        // GET and DOWNLOAD use the given url as is, without the base url
        if (httpMethod == HttpMethod.GET) {
            HttpController.getInstance().get(url,params,this,requestType);
        } else if (httpMethod == HttpMethod.POST) {
            HttpController.getInstance().post(finalHostUrl,params,this,requestType);
        }else if (httpMethod == HttpMethod.DOWNLOAD){
            // target is passed through to HttpController.downLoad unchanged; here url is again
            // used without the base url.
            HttpController.getInstance().downLoad(url,target,this,requestType);
        }
    }

    /**
     * A new Gson is built on each call, and only baseEntity is serialized.
     */
    private String entityToJson(BaseEntity baseEntity, String method) {
        Gson gson = new Gson();
        return gson.toJson(baseEntity);
    }



    /**
     * Protected so a subclass can send its requests to another host by overriding it.
     */
    protected String getBaseUrl() {
        return Config.getBaseUrl();
    }

    @Override
    public void httpRequestStart(int requestType) {
        activityHandler.httpStartHandler();
    }

    @Override
    public void httpRequestLoading(long total, long current, boolean isUploading,int requestType) {
        activityHandler.httpLoadHandler(requestType, total, current);
    }

    @Override
    public void httpRequestSuccess(String result,int requestType) {
        Gson gson = new Gson();
        String responseResult = "";
        BaseResponse baseResponse=null;
        switch (requestType) {
            // these responses skip the retCode check
            case InterfaceConstants.UrlType.GET_MACKET_INFO:
            case InterfaceConstants.UrlType.GET_K_CHART_DATA:
            case InterfaceConstants.UrlType.REGISTER_CALLBACK:
                    parseJSONString(result, requestType);
                    activityHandler.httpHideDailogHandler(requestType);
                 break;
            default:
                    // A result that StringUtils does not accept as JSON is run through
                    // serverStringToJson first, and the converted text is what later reaches
                    // parseJSONString.
                    if (!StringUtils.isJsonString(result)){
                     responseResult=StringUtils.serverStringToJson(result);
                      baseResponse=  gson.fromJson(responseResult, BaseResponse.class);
                    }else {
                      responseResult=result;
                      baseResponse=  gson.fromJson(responseResult, BaseResponse.class);
                    }
                    // If Gson yields null, nothing else happens: no parse and no dialog hide.
                    if (baseResponse!=null){
                        //调用退出
                        if (baseResponse.getRetCode().equals(Constants.CODE_STATE_1000)){
                            SPUtils.doLogout(context);
                            UIHelper.toLoginActivityNotResult(context);
                            //调转主页
                        }else if(baseResponse.getRetCode().equals(Constants.CODE_STATE_2000)){
                            // The event is posted before the home screen opens, so subscribers to
                            // the default EventBus get it first.
                            YPEventBusEvent event = new YPEventBusEvent("WEB_FOR_HOME_EVENT_KEY",true);
                            EventBus.getDefault().post(event);
                            UIHelper.toHomeActivity(context);
                            return;
                            //调转主页
                        }else if(baseResponse.getRetCode().equals(Constants.CODE_STATE_3000)){
                            UIHelper.toHomeActivity(context);
                            return;
                            //调转登录界面
                        }else if(baseResponse.getRetCode().equals(Constants.CODE_STATE_000002)) {
                            SPUtils.doLogout(context);
                            UIHelper.toLoginActivityNotResult(context);
                            return;
                        }else {
                                // Any other retCode reaches the subclass parser with the converted
                                // string, and the dialog is hidden only after parsing returns.
                                parseJSONString(responseResult, requestType);
                                activityHandler.httpHideDailogHandler(requestType);
                        }

                    }
                break;
        }
    }

    @Override
    public void httpRequestFailed(int errorCode, BaseResponse baseResponse, int requestType) {
        // Failure bypasses parseJSONString and the retCode checks; the handler gets the code, the
        // response and the requestType.
        activityHandler.httpFailedHandler(baseResponse, requestType, errorCode);
    }

    @Override
    public void parseJSONString(String jsonStr,int requestType){
        LogUtils.d(jsonStr);
    }
}

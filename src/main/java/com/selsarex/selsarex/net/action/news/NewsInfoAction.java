/*
 * Builds form parameter lists for the news list, news detail, recent profit list, prize goods,
 * prize orders and advert endpoints. Each list is sent as a POST through the inherited
 * sendHttpRequestParameter, together with a URL constant and a UrlType code. When a reply comes
 * back, parseJSONString receives that same code as requestType. It passes the text through
 * StringUtils.serverStringToJson, maps it with Gson to the response class chosen by the code, and
 * forwards the result to activityHandler.httpSuccessHandler. The prize and advert calls read the
 * login token and encryStr from SPUtils at send time, so a value not yet saved goes out as an
 * empty string.
 */
package com.selsarex.selsarex.net.action.news;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.entity.newsiInfo.NewsInfoListRespinse;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.NewContentResponse;
import com.selsarex.selsarex.net.response.PrizeListResponse;
import com.selsarex.selsarex.net.response.PrizeOrderResponse;
import com.selsarex.selsarex.net.response.ProfitListResponse;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 资讯、奖品、广告相关请求
 */
public class NewsInfoAction extends BaseAction {
    LoginResponse loginResponse;

    public NewsInfoAction(Context context, ActivityHandler activityHandler) {
        super(context, activityHandler);
    }

    /**
     * 新闻列表
     * 5006
     * 参数： source: 来源
     * page: 页码
     * pageSize: 每页记录数
     */
    public void sendAppNewsListRequest(String source, String page, String pageSize) {
        // Every value is sent as text, so the caller formats numbers itself, for example page "1"
        // and pageSize "20".
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("source", source));
        paramsList.add(new BasicNameValuePair("page", page));
        paramsList.add(new BasicNameValuePair("pageSize", pageSize));
        // The UrlType code tags the request, and parseJSONString uses it to parse the reply as
        // NewsInfoListRespinse.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_NEWS_LIST, InterfaceConstants.UrlType.APP_NEWS_LIST, paramsList);
    }

    /**
     * 新闻详情接口
     * 5007
     * informationId: 信息id
     */
    public void sendAppNewsDetailsRequest(String id) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("informationId", id));
        // The reply to this request is parsed as NewContentResponse.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_NEWS_DETAIL, InterfaceConstants.UrlType.APP_NEWS_DETAIL, paramsList);
    }

    //新闻列表（5066）
    public void sendAppNewsSingleListRequest(String source, String page, String pageSize) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("source", source));
        paramsList.add(new BasicNameValuePair("page", page));
        paramsList.add(new BasicNameValuePair("pageSize", pageSize));
        // This uses the same URL as sendAppNewsListRequest but the APP_NEWS_SINGLE_LIST code. The
        // reply is still parsed into NewsInfoListRespinse, but it reaches the handler with a
        // different requestType, so one endpoint can serve two callers that the handler tells
        // apart.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_NEWS_LIST, InterfaceConstants.UrlType.APP_NEWS_SINGLE_LIST, paramsList);
    }

    /**
     * 5079
     * 最近24小时盈利列表
     */
    public void sendLast24ProfitListRequest(String pageSize) {
        List<NameValuePair> paramsList = new ArrayList<>();
        // Only pageSize is sent; no page or source parameter goes with this request.
        paramsList.add(new BasicNameValuePair("pageSize", pageSize));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.LAST_24_PROFIT_LIST, InterfaceConstants.UrlType.LAST_24_PROFIT_LIST, paramsList);
    }

    /**
     * 5054
     * 参数：first: 跳过页数
     * pageSize: 每页记录数
     * appToken: 当前用户登录令牌  如果未登录，该值为空串
     * sign: 签名
     * encryStr: 加密串
     */
    public void sendAppPrizeQueryList(String first, String pageSize) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("first", first));
        paramsList.add(new BasicNameValuePair("pageSize", pageSize));
        // If no token is stored, the empty-string default is sent in its place; the parameter is
        // never left out.
        paramsList.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        // sign is the fixed literal "1" on every call.
        paramsList.add(new BasicNameValuePair("sign", "1"));
        // encryStr is read from preferences on each call, so a value saved after this call is not
        // picked up until the next request.
        paramsList.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_PRIZE_QUERY_LIST, InterfaceConstants.UrlType.APP_PRIZE_QUERY_LIST, paramsList);
    }

    /**
     * 5055
     * appToken 用户登录令牌
     * first 跳过的页数
     * pageSize每页记录数
     * encryStr 加密串
     */
    public void sendappPrizeOrderQueryList(String first, String pageSize) {
        List<NameValuePair> paramsList = new ArrayList<>();
        // Unlike the prize goods request, this one sends no sign parameter.
        paramsList.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        paramsList.add(new BasicNameValuePair("first", first));
        paramsList.add(new BasicNameValuePair("pageSize", pageSize));
        paramsList.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_PRIZE_ORDER_QUERY_LIST, InterfaceConstants.UrlType.APP_PRIZE_ORDER_QUERY_LIST, paramsList);
    }

    //5064 广告列表
    public void sendAppAdvertList(String type, String page, String pageSize) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("type", type));
        paramsList.add(new BasicNameValuePair("page", page));
        paramsList.add(new BasicNameValuePair("pageSize", pageSize));
        // The advert request carries encryStr but no appToken.
        paramsList.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_ADVERT_LIST, InterfaceConstants.UrlType.APP_ADVERT_LIST, paramsList);
    }

    @Override
    public void parseJSONString(String data, int requestType) {
        // The base handling runs for every request type before the switch below dispatches on it.
        super.parseJSONString(data, requestType);
        // A new Gson instance is made on each call, so replies share no parser state.
        Gson gson = new Gson();
        try {
            // This empty object is passed as the third handler argument in every Gson case; in
            // those cases the parsed data travels in the fourth argument.
            JSONObject jsObj = new JSONObject();

            switch (requestType) {
                case InterfaceConstants.UrlType.APP_NEWS_LIST://新闻列表
                    // Gson ignores JSON keys that have no matching field, so a code paired with
                    // the wrong class yields an object whose fields keep their defaults instead of
                    // an error.
                    NewsInfoListRespinse news_info_list_result = gson.fromJson(StringUtils.serverStringToJson(data), NewsInfoListRespinse.class);
                    activityHandler.httpSuccessHandler(NewsInfoAction.this, requestType, jsObj, news_info_list_result);
                    break;
                case InterfaceConstants.UrlType.APP_NEWS_DETAIL://新闻详情
                    NewContentResponse info_content_result = gson.fromJson(StringUtils.serverStringToJson(data), NewContentResponse.class);
                    activityHandler.httpSuccessHandler(NewsInfoAction.this, requestType, jsObj, info_content_result);
                    break;
                case InterfaceConstants.UrlType.APP_NEWS_SINGLE_LIST://新闻列表
                    NewsInfoListRespinse single_list = gson.fromJson(StringUtils.serverStringToJson(data), NewsInfoListRespinse.class);
                    activityHandler.httpSuccessHandler(NewsInfoAction.this, requestType, jsObj, single_list);
                    break;
                case InterfaceConstants.UrlType.LAST_24_PROFIT_LIST:
                    ProfitListResponse profitListResponse = gson.fromJson(StringUtils.serverStringToJson(data), ProfitListResponse.class);
                    activityHandler.httpSuccessHandler(NewsInfoAction.this, requestType, jsObj, profitListResponse);
                    break;
                case InterfaceConstants.UrlType.APP_PRIZE_QUERY_LIST: //兑奖商品请求
                    PrizeListResponse prizeListResponse = gson.fromJson(StringUtils.serverStringToJson(data), PrizeListResponse.class);
                    activityHandler.httpSuccessHandler(NewsInfoAction.this, requestType, jsObj, prizeListResponse);
                    break;
                case InterfaceConstants.UrlType.APP_PRIZE_ORDER_QUERY_LIST://兑奖订单列表
                    PrizeOrderResponse prizeOrderResponse = gson.fromJson(StringUtils.serverStringToJson(data), PrizeOrderResponse.class);
                    activityHandler.httpSuccessHandler(NewsInfoAction.this, requestType, jsObj, prizeOrderResponse);
                    break;
                case InterfaceConstants.UrlType.APP_ADVERT_LIST://广告接口，应答整体放在 JSONObject 中
                    // This case works the other way round: the whole reply becomes the JSONObject
                    // argument and the entity argument is null, so advert handlers must read the
                    // third argument.
                    activityHandler.httpSuccessHandler(NewsInfoAction.this, requestType, new JSONObject(StringUtils.serverStringToJson(data)), null);
                    break;

                // Request codes not listed here produce no success callback from this method.
                default:
                    break;
            }
        } catch (Exception e) {
            // Bad JSON from Gson or JSONObject, and any exception thrown inside
            // httpSuccessHandler, is caught and only printed. The handler then gets no success
            // callback, and nothing is rethrown to the caller.
            e.printStackTrace();
        }
    }

}

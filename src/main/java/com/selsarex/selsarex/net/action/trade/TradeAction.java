/*
 * Builds and sends the trading app's HTTP requests and turns each reply into a typed result for
 * the screen that asked for it. Each send method fills a fresh list of form fields and passes it
 * to the inherited sendHttpRequestParameter together with a URL and a UrlType constant. Most of
 * them also attach the stored login token and encryption string, and many attach the host id.
 * Replies come back through parseJSONString, which switches on the same UrlType constants and
 * hands the parsed object to the shared ActivityHandler. The minute-line and K-line requests are
 * the two exceptions: they use GET and are passed on as raw text.
 */
package com.selsarex.selsarex.net.action.trade;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.response.AppGetHoldingResponse;
import com.selsarex.selsarex.net.response.GetSimTradeListResponse;
import com.selsarex.selsarex.net.response.HistoryContResponse;
import com.selsarex.selsarex.net.response.HoldingDetailQueryListResponse;
import com.selsarex.selsarex.net.response.HoldingSumQueryListResponse;
import com.selsarex.selsarex.net.response.ImageInfoListResponse;
import com.selsarex.selsarex.net.response.LoadSimIntervalResponse;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.NowContResponse;
import com.selsarex.selsarex.net.response.OpenAccountResponse;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.net.response.ProductResponse;
import com.selsarex.selsarex.net.response.QueryMoneyResponse;
import com.selsarex.selsarex.net.response.SaveTransactionPcResponse;
import com.selsarex.selsarex.net.response.SaveTransactionResponse;
import com.selsarex.selsarex.net.response.SendValCodeResponse;
import com.selsarex.selsarex.net.response.UpdatePDatePriceListResponse;
import com.selsarex.selsarex.net.response.WDZCQueryResponse;
import com.selsarex.selsarex.net.response.YszzResponse;
import com.selsarex.selsarex.net.response.base.BaseModelResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request goes out through the base class, and every reply goes to the inherited
 * activityHandler. That handler is the one given to the constructor, so one instance serves one
 * screen's callbacks.
 */
public class TradeAction extends BaseAction {

    LoginResponse loginResponse;
    /**
     * Set only when an APP_UPDATE_PRODUCT_MSG reply is parsed. Each new reply replaces it, so it
     * holds the most recent product update, or null before the first one arrives.
     */
    ProductResponse productResponse;
    /**
     * Works like productResponse, but for GET_MOBILE_IMG_INFO_LIST replies. It keeps the last
     * image list parsed by this instance.
     */
    ImageInfoListResponse imageInfoListRespinse;

    /**
     * The handler given here receives both httpSuccessHandler and httpFailedHandler calls for
     * every request this instance sends.
     */
    public TradeAction(Context context, ActivityHandler handler) {
        super(context, handler);
    }

    /**
     * 获取产品列表
     */
    public void sendGetProductListRequest() {
        // The list is left empty, so this POST carries no token, encryption string or host id,
        // unlike most of the requests below.
        List<NameValuePair> valuePairs = new ArrayList<>();
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.GET_PRODUCT_LIST,
                InterfaceConstants.UrlType.GET_PRODUCT_LIST, valuePairs);
    }

    /**
     * 电子商品交易报文发布
     */
    public void sendSaveElectricTransaction(String type, String tradeCode, String amount,
                                            String inputType, String price,
                                            String yxcj, String isSign, String channelName) {
        // The eight caller values map to form keys with different names. For example, tradeCode is
        // sent as "pcCode" and channelName as "source", so the server key names are what matters
        // when adding or renaming fields.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("type", type));
        valuePairs.add(new BasicNameValuePair("pcCode", tradeCode));
        valuePairs.add(new BasicNameValuePair("amount", amount));
        valuePairs.add(new BasicNameValuePair("inputType", inputType));
        valuePairs.add(new BasicNameValuePair("price", price));
        // The key is spelled "yxjc" here and in the close-position request, but the simulated
        // order below uses "yxcj". Each key goes to the server exactly as written.
        valuePairs.add(new BasicNameValuePair("yxjc", yxcj));
        valuePairs.add(new BasicNameValuePair("isSign", isSign));
        valuePairs.add(new BasicNameValuePair("source", channelName));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        // The token and encryption string are read from SPUtils when this method runs, not cached.
        // A value saved after login is used by the next call, and an empty string is sent when
        // nothing is stored.
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));

        // The URL constant and the UrlType constant are passed as a pair. parseJSONString uses the
        // type to choose SaveTransactionResponse for the reply.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.SAVE_TRANSACTION,
                InterfaceConstants.UrlType.SAVE_TRANSACTION, valuePairs);
    }


    /**
     * 我的资产查询
     */
    public void sendWDZCQueryRequest() {
        // Same three authentication fields as the holding queries below, so the server can
        // identify the account without any caller input.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));

        // WDZC_QUERY replies are parsed into WDZCQueryResponse in parseJSONString.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.WDZC_QUERY,
                InterfaceConstants.UrlType.WDZC_QUERY, valuePairs);
    }

    /**
     * 获取当前持仓汇总列表
     */
    public void sendHoldingSumQueryList() {
        // Identical form to the detail query below; only the URL and UrlType differ, and those
        // choose the response class.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.HOLDING_SUM_QUERY_LIST,
                InterfaceConstants.UrlType.HOLDING_SUM_QUERY_LIST, valuePairs);
    }

    /**
     * 查询持仓明细列表
     */
    public void sendHoldingDetailQueryList() {
        // Replies are parsed into HoldingDetailQueryListResponse.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.HOLDING_DETAIL_QUERY_LIST,
                InterfaceConstants.UrlType.HOLDING_DETAIL_QUERY_LIST, valuePairs);
    }

    /**
     * 获取持仓信息
     */
    public void sendAppgetHoldingRequest() {
        // Unlike the other holding queries, this one sends no host id, only the token and the
        // encryption string.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));

        // Parsed into AppGetHoldingResponse when the reply arrives.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_GET_HOLDING,
                InterfaceConstants.UrlType.APP_GET_HOLDING, valuePairs);
    }

    /**
     * app平仓
     */
    public void saveElectricTransactionPcRequest(String type, String tradeCode, String amount, String inputType,
                                                 String price, String yxcj, String source, String holdId) {
        // This takes the same order fields as sendSaveElectricTransaction plus holdId, which names
        // the position being closed.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("type", type));
        valuePairs.add(new BasicNameValuePair("pcCode", tradeCode));
        valuePairs.add(new BasicNameValuePair("amount", amount));
        valuePairs.add(new BasicNameValuePair("inputType", inputType));
        valuePairs.add(new BasicNameValuePair("price", price));
        valuePairs.add(new BasicNameValuePair("yxjc", yxcj));
        // Stop-loss and stop-profit are always sent as "0" for a close; callers cannot set them.
        valuePairs.add(new BasicNameValuePair("stoploss", "0"));
        valuePairs.add(new BasicNameValuePair("stopprofit", "0"));
        valuePairs.add(new BasicNameValuePair("holdId", holdId));
        valuePairs.add(new BasicNameValuePair("source", source));
        // The sign flag comes from Config.SIGN, whereas the opening order above takes isSign from
        // its caller.
        valuePairs.add(new BasicNameValuePair("isSign", Config.SIGN));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        // Replies are parsed into SaveTransactionPcResponse.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.SAVE_ELECTRIC_TRANSACTIONPC,
                InterfaceConstants.UrlType.SAVE_ELECTRIC_TRANSACTIONPC, valuePairs);
    }

    /**
     * app修改资金密码
     */
    public void sendAppUpdateMoneyPwdRequest(String oldPwd, String newPwd) {
        // Both passwords go into the form as given; this method does no checks of its own.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("oldPwd", oldPwd));
        valuePairs.add(new BasicNameValuePair("newPwd", newPwd));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));

        // The reply is parsed only as a BaseResponse, so callers get the common result fields and
        // no extra payload.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_UPDATE_MONEY_PWD,
                InterfaceConstants.UrlType.APP_UPDATE_MONEY_PWD, valuePairs);
    }

    /**
     * app查询卡片实时合同
     */
    public void sendNowCountRequest() {
        // No caller input; the server works out the account from the token, encryption string and
        // host id.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.NOW_CONT,
                InterfaceConstants.UrlType.NOW_CONT, valuePairs);
    }


    /**
     * app查询卡片历史合同
     */
    public void sendHistorycontRequest(String startTime, String endTime, String first, String pageSize) {
        // The time range and paging values are passed on unchanged as strings; this method does no
        // parsing or range checks on them.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("startTime", startTime));
        valuePairs.add(new BasicNameValuePair("endTime", endTime));
        // The caller's first argument is sent under the key "page". sendQueryMoney sends the same
        // kind of argument as "first", so the two endpoints name their paging key differently.
        valuePairs.add(new BasicNameValuePair("page", first));
        valuePairs.add(new BasicNameValuePair("pageSize", pageSize));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.HISTORY_CONT,
                InterfaceConstants.UrlType.HISTORY_CONT, valuePairs);
    }


    /**
     * app合利宝获取验证码
     */
    public void sendAppOreGethlbValCode() {
        // Asks the server to send a verification code. The code the user enters is later passed as
        // yzm to sendAppOreHlbWithholding.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.GET_HLB_PAY_MONEY_VALCODE,
                InterfaceConstants.UrlType.GET_HLB_PAY_MONEY_VALCODE, valuePairs);
    }

    /**
     * 合利宝充值
     */
    public void sendAppOreHlbWithholding(String money, String yzm) {
        // money and yzm go in as the caller passes them, after the three authentication fields.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        valuePairs.add(new BasicNameValuePair("money", money));
        valuePairs.add(new BasicNameValuePair("yzm", yzm));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_OREHLB_WITH_HOLDING,
                InterfaceConstants.UrlType.APP_OREHLB_WITH_HOLDING, valuePairs);
    }

    /**
     * 资金进出
     */
    public void sendInOutMoney(String money, String moneyPwd, String moneyType) {
        // One endpoint handles both directions; moneyType is sent as given, and moneyPwd goes with
        // it.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("money", money));
        valuePairs.add(new BasicNameValuePair("moneyPwd", moneyPwd));
        valuePairs.add(new BasicNameValuePair("moneyType", moneyType));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));

        // Parsed only as a BaseResponse, so success or failure is read from its common fields.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.IN_OUT_MONEY,
                InterfaceConstants.UrlType.IN_OUT_MONEY, valuePairs);
    }

    /**
     * yszz查询
     */
    public void sendYszzRequest() {
        // Replies are parsed into YszzResponse.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.YSZZ,
                InterfaceConstants.UrlType.YSZZ, valuePairs);
    }

    /**
     * 查询资金进出
     */
    public void sendQueryMoney(String startTime, String endTime, String first, String pageSize) {
        // For example, with first "0" and pageSize "20", the fields become first=0 and
        // pageSize=20, along with the token, encryption string, host id and time range.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        valuePairs.add(new BasicNameValuePair("startTime", startTime));
        valuePairs.add(new BasicNameValuePair("endTime", endTime));
        valuePairs.add(new BasicNameValuePair("first", first));
        valuePairs.add(new BasicNameValuePair("pageSize", pageSize));

        // Replies are parsed into QueryMoneyResponse.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.QUERY_MONEY,
                InterfaceConstants.UrlType.QUERY_MONEY, valuePairs);
    }

    /**
     * 获取省
     */
    public void sendGetAppProvince() {
        // The province, city, bank and branch lookups all parse into BaseModelResponse, so their
        // reply shapes share one model class.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.GET_PROVINCE,
                InterfaceConstants.UrlType.GET_PROVINCE, valuePairs);
    }

    /**
     * 获取市
     */
    public void sendGetAppCity(String province) {
        // The province value chosen from the previous lookup is passed back here to get its
        // cities.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("province", province));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.GET_CITY,
                InterfaceConstants.UrlType.GET_CITY, valuePairs);
    }

    /**
     * 获取银行
     */
    public void sendGetAppBankCls() {
        // The bank id comes from Constants.BANKID, not from the caller.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("bankId", Constants.BANKID));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.GET_APP_BANKCLS,
                InterfaceConstants.UrlType.GET_APP_BANKCLS, valuePairs);
    }

    /**
     * 获取分行
     */
    public void sendGetAppBankListCls(String city, String bankCls) {
        // The caller's city argument is sent under the key "cityId". Together with bankCls, it
        // narrows the branch list.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("cityId", city));
        valuePairs.add(new BasicNameValuePair("bankCls", bankCls));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.GET_APP_BANKLIST_CLS,
                InterfaceConstants.UrlType.GET_APP_BANKLIST_CLS, valuePairs);
    }

    /**
     * 合利宝验证码
     */
    public void sendAppOreHlbSendValCode(String mobilePhone) {
        // The phone number is sent as "phoneNumber"; sendValCodeRequest uses "mobilePhone" for its
        // own endpoint.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("phoneNumber", mobilePhone));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_OREHLB_SENDVAL_CODE,
                InterfaceConstants.UrlType.APP_OREHLB_SENDVAL_CODE, valuePairs);
    }

    /**
     * 合利宝开户
     */
    public void sendAppUpopenAccount(String username, String phone, String cardno,
                                     String bankno, String province, String bankCls,
                                     String bankList, String bankId, String verifyCode) {
        // This form carries no host id. Its field names (username, phone, cardno, bankno) also
        // differ from sendAppOpenAccount's fullName, telno, cardNo and bankNo.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("username", username));
        valuePairs.add(new BasicNameValuePair("phone", phone));
        valuePairs.add(new BasicNameValuePair("cardno", cardno));
        valuePairs.add(new BasicNameValuePair("bankno", bankno));
        valuePairs.add(new BasicNameValuePair("province", province));
        valuePairs.add(new BasicNameValuePair("bankCls", bankCls));
        valuePairs.add(new BasicNameValuePair("bankList", bankList));
        valuePairs.add(new BasicNameValuePair("bankId", bankId));
        valuePairs.add(new BasicNameValuePair("verifyCode", verifyCode));

        // In parseJSONString, the reply for this type goes to the handler with a null model, so
        // the screen has to read the JSONObject itself.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_UPOPEN_ACCOUNT,
                InterfaceConstants.UrlType.APP_UPOPEN_ACCOUNT, valuePairs);
    }


    /**
     * 获取分时线数据
     */
    public void getMullineRequest(String symbol) {
        // This is a GET to a separate market host read from the string resources. The symbol is
        // appended to the query as given, and the empty-string argument means there are no form
        // fields.
        sendHttpRequestParameter(HttpRequest.HttpMethod.GET, ResourceUtils.getString(R.string.macket_host) + "/html/mulline.do?symbol=" + symbol,
                InterfaceConstants.UrlType.GET_MACKET_INFO, "");
    }

    /**
     * 获取K线图数据
     */
    public void getKChartDataRequest(String produect, String type) {
        // Builds a URL like host + "/html/kLine.do?symbol=X&period=Y" from the two arguments. As
        // with the minute line, the reply is passed on as raw text.
        sendHttpRequestParameter(HttpRequest.HttpMethod.GET, ResourceUtils.getString(R.string.macket_host) + "/html/kLine.do" +
                        "?symbol=" + produect + "&period=" + type,
                InterfaceConstants.UrlType.GET_K_CHART_DATA, "");
    }

    /**
     * app模拟交易当前排行列表
     */
    public void sendAppSimGetCurrentRankList(String first, String pageSize) {
        // The paging values are sent as "first" and "pageSize"; there is no host id on any of the
        // simulated-trading requests.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("first", first));
        valuePairs.add(new BasicNameValuePair("pageSize", pageSize));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_SIM_GET_CURRENT_RANK_LIST,
                InterfaceConstants.UrlType.APP_SIM_GET_CURRENT_RANK_LIST, valuePairs);
    }


    /**
     * app模拟交易 下单
     */
    public void sendAppSimSaveTransaction(String type, String trdId, String amount,
                                          String inputType, String price, String yxcj) {
        // Simulated orders identify the product by trdId, where the live order uses pcCode.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("type", type));
        valuePairs.add(new BasicNameValuePair("trdId", trdId));
        valuePairs.add(new BasicNameValuePair("amount", amount));
        valuePairs.add(new BasicNameValuePair("inputType", inputType));
        valuePairs.add(new BasicNameValuePair("price", price));
        // The key here is "yxcj", unlike the "yxjc" sent by the live order and by both close
        // requests.
        valuePairs.add(new BasicNameValuePair("yxcj", yxcj));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_SIM_SAVE_TRANSACTION,
                InterfaceConstants.UrlType.APP_SIM_SAVE_TRANSACTION, valuePairs);
    }

    /**
     * 模拟交易获取模拟账户信息
     */
    public void sendAppgetSimAccountMonery() {
        // The reply arrives with a null model, so the account figures have to be read from the
        // JSONObject.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_GET_SIMACCOUNT_MONERY,
                InterfaceConstants.UrlType.APP_GET_SIMACCOUNT_MONERY, valuePairs);
    }

    /**
     * 加载指定品种的模拟交易区间
     */
    public void sendLoadSimIntervalRequest(String tradeCode) {
        // The product code goes under "tradeCode"; replies are parsed into
        // LoadSimIntervalResponse.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("tradeCode", tradeCode));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.LOAD_SIM_INTERVAL,
                InterfaceConstants.UrlType.LOAD_SIM_INTERVAL, valuePairs);
    }

    /**
     * app-获取模拟成交
     */
    public void sendGetSimTradingList(String first, String pageSize, String startTime, String endTime) {
        // Paging keys come first, then the time range.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("first", first));
        valuePairs.add(new BasicNameValuePair("pageSize", pageSize));
        // The startTime and endTime arguments are sent under the keys "startDate" and "endDate".
        valuePairs.add(new BasicNameValuePair("startDate", startTime));
        valuePairs.add(new BasicNameValuePair("endDate", endTime));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.GET_SIM_TRADING_LIST,
                InterfaceConstants.UrlType.GET_SIM_TRADING_LIST, valuePairs);
    }

    /**
     * app-模拟交易持仓平仓
     */
    public void sendAppSimSaveTransactionPc(String amounts, String trdId, String holidId,
                                            String inputType, String price, String yxjc) {
        // amounts is the first parameter but is added last. The order of fields in the form does
        // not follow the parameter order.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("trdId", trdId));
        // The position id is sent under the key "holidId", spelled as here.
        valuePairs.add(new BasicNameValuePair("holidId", holidId));
        valuePairs.add(new BasicNameValuePair("inputType", inputType));
        valuePairs.add(new BasicNameValuePair("price", price));
        valuePairs.add(new BasicNameValuePair("yxjc", yxjc));
        valuePairs.add(new BasicNameValuePair("amounts", amounts));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_SIM_SAVE_TRANSACTIONPC,
                InterfaceConstants.UrlType.APP_SIM_SAVE_TRANSACTIONPC, valuePairs);
    }

    /**
     * 查看是否开启模拟
     */
    public void sendIsSimTradeRequest() {
        // Asks whether simulated trading is enabled for the account. The reply comes back with a
        // null model.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.IS_SIM_TRADE,
                InterfaceConstants.UrlType.IS_SIM_TRADE, valuePairs);
    }

    /**
     * 更新产品
     */
    public void sendAppUpdateProductMsg(String type) {
        // Only the type is sent, with no token, so this request does not depend on a stored login.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("type", type));
        // The reply is parsed into ProductResponse and also stored in the productResponse field.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_UPDATE_PRODUCT_MSG,
                InterfaceConstants.UrlType.APP_UPDATE_PRODUCT_MSG, valuePairs);
    }


    /**
     * 获取图片列表
     */
    public void sendGetMobileImgInfoList(String imgType, String imgSign) {
        // No authentication fields; imgType and imgSign are the only inputs.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("imgType", imgType));
        valuePairs.add(new BasicNameValuePair("imgSign", imgSign));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.GET_MOBILE_IMG_INFO_LIST,
                InterfaceConstants.UrlType.GET_MOBILE_IMG_INFO_LIST, valuePairs);
    }

    /**
     * 单个产品
     */
    public void sendUpdatePDatePriceList(String pcode) {
        // pcode picks the product. The reply is parsed into UpdatePDatePriceListResponse.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("pcode", pcode));
        // rNumber is fixed at "10" on every call; callers cannot change it.
        valuePairs.add(new BasicNameValuePair("rNumber", "10"));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.UPDATE_PDATE_PRICELIST,
                InterfaceConstants.UrlType.UPDATE_PDATE_PRICELIST, valuePairs);
    }

    /**
     * app合利宝关闭代付
     */
    public void sendAppOreHlbClosePayment(String verifyCode) {
        // The close-payment and open-payment requests send the same four fields and differ only in
        // URL and UrlType. Both take a verification code from the caller.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("verifyCode", verifyCode));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_ORE_HLBCLOSEPAYMENT,
                InterfaceConstants.UrlType.APP_ORE_HLBCLOSEPAYMENT, valuePairs);
    }

    /**
     * app-发送验证码
     */
    public void sendValCodeRequest(String hid, String mobilePhone) {
        // The host id comes from the caller here rather than from Constants.HID, so whatever the
        // caller passes is what the server receives.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("hid", hid));
        valuePairs.add(new BasicNameValuePair("mobilePhone", mobilePhone));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        // Replies are parsed into SendValCodeResponse.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.SEND_VAL_CODE,
                InterfaceConstants.UrlType.SEND_VAL_CODE, valuePairs);
    }

    /**
     * app-开户
     */
    public void sendAppOpenAccount(String username, String appUserPhone, String cardno,
                                   String bankno, String province, String bankCls,
                                   String bankList, String bankId, String hid, String verifyCode) {
        // Also takes hid as an argument and sends it last. The reply is parsed into
        // OpenAccountResponse.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("fullName", username));
        valuePairs.add(new BasicNameValuePair("telno", appUserPhone));
        valuePairs.add(new BasicNameValuePair("cardNo", cardno));
        valuePairs.add(new BasicNameValuePair("bankNo", bankno));
        valuePairs.add(new BasicNameValuePair("province", province));
        valuePairs.add(new BasicNameValuePair("bankCls", bankCls));
        valuePairs.add(new BasicNameValuePair("bankList", bankList));
        valuePairs.add(new BasicNameValuePair("bankId", bankId));
        valuePairs.add(new BasicNameValuePair("verifyCode", verifyCode));
        valuePairs.add(new BasicNameValuePair("hid", hid));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_OPEN_ACCOUNT,
                InterfaceConstants.UrlType.APP_OPEN_ACCOUNT, valuePairs);
    }

    /**
     * app合利宝开通代付
     */
    public void sendAppOreHlbOpenPayment(String verifyCode) {
        // Same fields as the close-payment request, with the host id added last.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("verifyCode", verifyCode));
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        valuePairs.add(new BasicNameValuePair("hid", Constants.HID));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_ORE_HLBOPENPAYMENT,
                InterfaceConstants.UrlType.APP_ORE_HLBOPENPAYMENT, valuePairs);
    }

    /**
     * 提交奖品兑换订单
     */
    public void sendAppCommitPrizeOrder(String prizeId, String userOrderMsg, String realName, String bankNo) {
        // This form has no host id, and the encryption string is added after the order fields, not
        // next to the token.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("prizeId", prizeId));
        valuePairs.add(new BasicNameValuePair("userOrderMsg", userOrderMsg));
        // deliveryDesc is always sent as an empty string, whatever the caller passes.
        valuePairs.add(new BasicNameValuePair("deliveryDesc", ""));
        valuePairs.add(new BasicNameValuePair("realName", realName));
        valuePairs.add(new BasicNameValuePair("bankNo", bankNo));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));

        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_COMMIT_PRIZEORDER,
                InterfaceConstants.UrlType.APP_COMMIT_PRIZEORDER, valuePairs);
    }

    /**
     * 模拟开平仓
     */
    public void sendSimOpenOrClosePositionRequest(String productCode, String amount, String type) {
        // type chooses open or close on one endpoint, and amount is the quantity. Both are passed
        // on unchanged.
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "")));
        valuePairs.add(new BasicNameValuePair("productCode", productCode));
        valuePairs.add(new BasicNameValuePair("amount", amount));
        valuePairs.add(new BasicNameValuePair("type", type));
        // channel is fixed at "2" for every call from this method.
        valuePairs.add(new BasicNameValuePair("channel", "2"));
        valuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.SIM_OPEN_OR_CLOSE_POSITION,
                InterfaceConstants.UrlType.SIM_OPEN_OR_CLOSE_POSITION, valuePairs);
    }


    /**
     * Receives every reply to the requests above, with requestType set to the UrlType that was
     * sent. It turns the text into a JSONObject and, for most types, a Gson model, then calls
     * httpSuccessHandler exactly once; a JSONException leads to httpFailedHandler instead.
     */
    @Override
    public void parseJSONString(String jsonStr, int requestType) {
        // The base class handles the reply before any type-specific handling here. Every
        // successful callback below therefore runs after it.
        super.parseJSONString(jsonStr, requestType);
        try {
            // 分时线和K线数据直接以原始字符串返回
            if (requestType != InterfaceConstants.UrlType.GET_MACKET_INFO
                    && requestType != InterfaceConstants.UrlType.GET_K_CHART_DATA) {
                // A new Gson is created for each reply; no parser state is kept between calls.
                Gson gson = new Gson();
                JSONObject object;
                // An empty or null reply gives an empty JSONObject, so the constructor below is
                // never called on empty text.
                if (TextUtils.isEmpty(jsonStr)) {
                    object = new JSONObject();
                } else {
                    // The reply goes through StringUtils.serverStringToJson first. If the
                    // converted text is not a JSON object, for example a bare array, this throws
                    // JSONException and the catch below reports failure.
                    object = new JSONObject(StringUtils.serverStringToJson(jsonStr));
                }
                // Each case sends the handler both the JSONObject and, where one is built, a typed
                // model. Models are parsed from the converted text again, separately from the
                // JSONObject.
                switch (requestType) {
                    case InterfaceConstants.UrlType.GET_PRODUCT_LIST:      // 获取产品列表
                        // The same converted text feeds both the JSONObject and the Gson model, so
                        // the two always describe the same reply.
                        ProductListResponse productListResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), ProductListResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, productListResponse);
                        break;
                    // This case builds no model. It puts a null JSONArray under "object" and
                    // passes the result with a null model.
                    case InterfaceConstants.UrlType.APP_GET_PRODUCT_LIST_BYID:
                        JSONArray jsonArray = null;
                        object.put("object", jsonArray);
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.SAVE_TRANSACTION:       // 电子商品交易报文发布
                        SaveTransactionResponse saveTransactionResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), SaveTransactionResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, saveTransactionResponse);
                        break;
                    case InterfaceConstants.UrlType.WDZC_QUERY:       // 获取我的资产
                        WDZCQueryResponse wdzcQueryResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), WDZCQueryResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, wdzcQueryResponse);
                        break;
                    case InterfaceConstants.UrlType.HOLDING_DETAIL_QUERY_LIST:        // 查询持仓明细列表
                        HoldingDetailQueryListResponse holdingDetailQueryListResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), HoldingDetailQueryListResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, holdingDetailQueryListResponse);
                        break;
                    case InterfaceConstants.UrlType.SAVE_ELECTRIC_TRANSACTIONPC:        // APP平仓
                        SaveTransactionPcResponse saveTransactionPcResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), SaveTransactionPcResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, saveTransactionPcResponse);
                        break;
                    case InterfaceConstants.UrlType.APP_UPDATE_MONEY_PWD:        // 修改密码
                        // Several unrelated operations (password change, top-up, code requests,
                        // transfers, prize orders) reuse BaseResponse. For them, the handler has
                        // to tell results apart by requestType, not by model class.
                        BaseResponse appUpdateMoneyPwdResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, appUpdateMoneyPwdResponse);
                        break;
                    case InterfaceConstants.UrlType.NOW_CONT:        // 实时合同卡片
                        NowContResponse nowContResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), NowContResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, nowContResponse);
                        break;
                    case InterfaceConstants.UrlType.HISTORY_CONT:        // app查询历史合同卡片
                        HistoryContResponse historyContResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), HistoryContResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, historyContResponse);
                        break;
                    case InterfaceConstants.UrlType.GET_HLB_PAY_MONEY_VALCODE:        // 合利宝充值验证码
                        BaseResponse baseGetHlbPayMoneyValCode = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, baseGetHlbPayMoneyValCode);
                        break;
                    case InterfaceConstants.UrlType.APP_OREHLB_WITH_HOLDING:        // 合利宝充值
                        BaseResponse baseGetHlbPayMoney = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, baseGetHlbPayMoney);
                        break;
                    case InterfaceConstants.UrlType.IN_OUT_MONEY:        // 资金进出
                        BaseResponse baseInOutMoney = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, baseInOutMoney);
                        break;
                    case InterfaceConstants.UrlType.YSZZ:        // yszz查询
                        YszzResponse yszzResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), YszzResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, yszzResponse);
                        break;
                    case InterfaceConstants.UrlType.QUERY_MONEY:        // 查询资金进出
                        QueryMoneyResponse queryMoneyResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), QueryMoneyResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, queryMoneyResponse);
                        break;
                    case InterfaceConstants.UrlType.GET_PROVINCE:        // 获取省
                        // The four lookup types share BaseModelResponse, so the screen chooses
                        // what to show from requestType.
                        BaseModelResponse getProvinceResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseModelResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, getProvinceResponse);
                        break;
                    case InterfaceConstants.UrlType.GET_CITY:        // 获取城市
                        BaseModelResponse getCityResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseModelResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, getCityResponse);
                        break;
                    case InterfaceConstants.UrlType.GET_APP_BANKCLS:        // 获取银行
                        BaseModelResponse getAppBankclsResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseModelResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, getAppBankclsResponse);
                        break;
                    case InterfaceConstants.UrlType.GET_APP_BANKLIST_CLS:        // 获取分行
                        BaseModelResponse getAppBanklistClsResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseModelResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, getAppBanklistClsResponse);
                        break;
                    case InterfaceConstants.UrlType.APP_OREHLB_SENDVAL_CODE:        // 合利宝发送验证码
                        BaseResponse baseResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, baseResponse);
                        break;
                    case InterfaceConstants.UrlType.APP_UPOPEN_ACCOUNT:        // 合利宝开户
                        // For this case and the simulated-trading cases that follow, the model is
                        // null, and the handler gets only the JSONObject.
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.APP_SIM_GET_CURRENT_RANK_LIST:        // 获取模拟交易当前排行列表
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.APP_SIM_SAVE_TRANSACTION:        // 模拟交易下单
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.APP_GET_SIMACCOUNT_MONERY:        // 获取模拟账户
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.APP_GET_HOLDING:        // 获取持仓信息
                        AppGetHoldingResponse appGetHoldingResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), AppGetHoldingResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, appGetHoldingResponse);
                        break;
                    case InterfaceConstants.UrlType.APP_SIM_SAVE_TRANSACTIONPC:        // 模拟交易平仓
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.IS_SIM_TRADE:        // 查看是否开启模拟
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.HOLDING_SUM_QUERY_LIST:        // 获取当前持仓汇总列表
                        HoldingSumQueryListResponse holdingSumQueryListResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), HoldingSumQueryListResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, holdingSumQueryListResponse);
                        break;
                    case InterfaceConstants.UrlType.APP_UPDATE_PRODUCT_MSG:        // 查询所有产品
                        // Stored in the field as well as passed on, so it is still available after
                        // the callback.
                        productResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), ProductResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, productResponse);
                        break;
                    case InterfaceConstants.UrlType.GET_MOBILE_IMG_INFO_LIST:        // 获取图片
                        // Like productResponse, the field is replaced on each image list reply.
                        imageInfoListRespinse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), ImageInfoListResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, imageInfoListRespinse);
                        break;
                    case InterfaceConstants.UrlType.UPDATE_PDATE_PRICELIST:        // 单个产品
                        UpdatePDatePriceListResponse updatePDatePriceListResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), UpdatePDatePriceListResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, updatePDatePriceListResponse);
                        break;
                    // Handled like the other no-model cases: only the JSONObject reaches the
                    // handler.
                    case InterfaceConstants.UrlType.GET_MAX_AMOUNT:
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.APP_ORE_HLBCLOSEPAYMENT:        // app关闭代付
                        BaseResponse appOreHlbCloseResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, appOreHlbCloseResponse);
                        break;
                    // Handled like the other no-model cases, with only the JSONObject passed to
                    // the handler.
                    case InterfaceConstants.UrlType.SEND_ELEVAL_CODE:
                        activityHandler.httpSuccessHandler(this, requestType, object, null);
                        break;
                    case InterfaceConstants.UrlType.LOAD_SIM_INTERVAL:        // 加载模拟交易区间
                        LoadSimIntervalResponse loadSimIntervalResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), LoadSimIntervalResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, loadSimIntervalResponse);
                        break;
                    case InterfaceConstants.UrlType.SEND_VAL_CODE:        // 发送验证码
                        SendValCodeResponse sendValCodeResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), SendValCodeResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, sendValCodeResponse);
                        break;
                    case InterfaceConstants.UrlType.APP_OPEN_ACCOUNT:        // 开户
                        OpenAccountResponse openAccountResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), OpenAccountResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, openAccountResponse);
                        break;
                    case InterfaceConstants.UrlType.GET_SIM_TRADING_LIST:        // 获取模拟成交
                        GetSimTradeListResponse getSimTradeListResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), GetSimTradeListResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, getSimTradeListResponse);
                        break;
                    case InterfaceConstants.UrlType.APP_ORE_HLBOPENPAYMENT:        // 合利宝开通代付
                        BaseResponse hlbOpenPayment = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, hlbOpenPayment);
                        break;
                    case InterfaceConstants.UrlType.APP_COMMIT_PRIZEORDER:        // 提交奖品兑换订单
                        BaseResponse commitPrizeOrderResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, commitPrizeOrderResponse);
                        break;
                    case InterfaceConstants.UrlType.SIM_OPEN_OR_CLOSE_POSITION:        // 模拟开平仓接口
                        BaseResponse simOpenOrClosePositionResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                        activityHandler.httpSuccessHandler(this, requestType, object, simOpenOrClosePositionResponse);
                        break;
                    // A requestType not listed above reaches no handler at all, so a screen
                    // waiting on it gets no callback.
                    default:
                        break;
                }
            } else {
                // For minute-line and K-line replies, the raw text is wrapped unchanged under
                // "object". For example, a reply "abc" arrives as {"object":"abc"} with a null
                // model.
                JSONObject object = new JSONObject();
                object.put("object", jsonStr);
                activityHandler.httpSuccessHandler(this, requestType, object, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Failures are reported with a null first argument and code 0, so the handler can tell
            // them apart only by requestType.
            activityHandler.httpFailedHandler(null, requestType, 0);
        }
    }
}

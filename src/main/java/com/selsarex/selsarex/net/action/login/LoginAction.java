/*
 * Builds form-parameter requests for login, registration, password, profile, third-party login and
 * app-check calls, then decodes their replies into typed responses for the ActivityHandler. Each
 * send method fills a list of name/value pairs, often with an appToken and an encryStr read from
 * SPUtils, and posts it with a URL and requestType from InterfaceConstants. Replies come back
 * through BaseAction.httpRequestSuccess, which calls the overridden parseJSONString here, and the
 * requestType chooses the response class. Decoded responses are kept in fields, so a later case
 * can pass on one decoded by an earlier reply.
 */
package com.selsarex.selsarex.net.action.login;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.PublicResponse;
import com.selsarex.selsarex.net.response.ValidLevelResponse;
import com.selsarex.selsarex.net.response.ValidLotteryResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAction extends BaseAction {
    /**
     * These fields hold the most recent reply of each type and are overwritten by each matching
     * reply; they start as null.
     */
    PublicResponse publicResponse;
    LoginResponse loginResponse;
    BaseResponse baseResponse;
    OpenUserQueryResponse queryRespinse;
    ValidLotteryResponse lotteryResponse;
    ValidLevelResponse levelResponse;
    /**
     * Holds the same Context that the constructor passes to BaseAction.
     */
    Context mContext;
    public LoginAction(Context context, ActivityHandler activityHandler) {
        super(context, activityHandler);
        mContext=context;
    }
    /**
     * <pre>
     *          一、登入.
     * </pre>
     */
    public void sendLoginRequest( String account,String password,String sign) {
        // Pairs go to the server in the order added, posted to the base url plus the login path;
        // the reply is decoded as a LoginResponse under LOGIN_INTERFACE.
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("username",account));
        nameValuePairs.add(new BasicNameValuePair("password",password));
        nameValuePairs.add(new BasicNameValuePair("sign",sign));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.LOGIN_INTERFACE, InterfaceConstants.UrlType.LOGIN_INTERFACE, nameValuePairs);
    }

    /**
     * <pre>
     *          一、是否有抽奖机会.
     * </pre>
     */
    public void sendVaildLottery(String appToken) {
       List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("appToken", appToken));
        // encryStr is read from SPUtils under "SP_APP_ENCRY" and is sent as an empty string when
        // nothing is stored.
        nameValuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_VALID_LOTTERY, InterfaceConstants.UrlType.APP_VALID_LOTTERY, nameValuePairs);
    }

    /**
     * <pre>
     *          一、获取等级.
     * </pre>
     */
    public void sendVaildLevel(String appToken) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("appToken", appToken));
        nameValuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        // Same shape as the lottery check but with another URL and requestType; its reply is
        // decoded as a ValidLevelResponse.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_VALID_LEVEL, InterfaceConstants.UrlType.APP_VALID_LEVEL, nameValuePairs);
    }

    /**
     * <pre>
     *          二、注册获取验证码.
     * </pre>
     *
     * @param username
     *        手机号
     *
     */
    public void sendRegisterCodeRequest(String username){
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("phone",username));
        // The number is sent under the key "phone"; the reply is decoded as a plain BaseResponse
        // under SEND_SMS_VALIDATE_CODE.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.SEND_SMS_VALIDATE_CODE, InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE, nameValuePairs);

    }


    /**
     * <pre>
     *          三、注册.
     * </pre>
     */
    public void sendRegisterRequest(String username,String password,String sign,String qd,String verifyCode){
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("username",username));
        nameValuePairs.add(new BasicNameValuePair("password",password));
        nameValuePairs.add(new BasicNameValuePair("sign",sign));
        nameValuePairs.add(new BasicNameValuePair("qd",qd));
        nameValuePairs.add(new BasicNameValuePair("verifyCode",verifyCode));
        // All five values are sent as given, without checks here; the reply is decoded as a
        // LoginResponse under REGISTER_INTERFACE.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.REGISTER_INTERFACE, InterfaceConstants.UrlType.REGISTER_INTERFACE, nameValuePairs);

    }





    /**
     * <pre>
     *          四、密码修改.
     * </pre>
     */
    public void sendUpdatePwdRequest(String oldPassword,String newPassword,String repeatPassword ,String appToken){
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("appToken", appToken));
        nameValuePairs.add(new BasicNameValuePair("oldpassword",oldPassword));
        nameValuePairs.add(new BasicNameValuePair("password",newPassword));
        nameValuePairs.add(new BasicNameValuePair("repassword",repeatPassword));
        // Unlike the forgotten-password flow, this sends the old password and a separate repeat
        // value, plus the stored encryStr.
        nameValuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        // Its reply is decoded into a local PublicResponse, so the publicResponse field keeps its
        // earlier value.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_UPDATE_PWD, InterfaceConstants.UrlType.APP_UPDATE_PWD, nameValuePairs);
    }

    /**
     * <pre>
     *          五、获取公钥.
     * </pre>
     */
    public void sendAppGetPublicKey(String username,String type){
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("username",username));
        nameValuePairs.add(new BasicNameValuePair("type",type));
        // The reply is decoded as a PublicResponse and also stored in the publicResponse field.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_GET_PUBLIC_KEY, InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY, nameValuePairs);
    }


    /**
     * <pre>
     *          六、忘记密码第一步-验证短信验证码
     * </pre>
     *
     * @param verifyCode
     *        验证码
     *
     */
    public void sendValidateRegisterCodeRequest(String username,String verifyCode) {
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("username",username));
        // The code is sent under the lower-case key "verifycode", unlike "verifyCode" used by
        // registration.
        nameValuePairs.add(new BasicNameValuePair("verifycode",verifyCode));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_PHONE_VALIDCODE, InterfaceConstants.UrlType.APP_PHONE_VALIDCODE, nameValuePairs);
    }

    /**
     * <pre>
     *          七、忘记密码第二步-确认修改密码.
     * </pre>
     *
     * @param newPassword
     *        新密码
     *
     */
    public void sendConfirmNewPwdRequest(String username,String newPassword) {
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        // The same newPassword is sent as both "password" and "repassword", so the caller checks
        // any repeat entry.
        nameValuePairs.add(new BasicNameValuePair("username",username));
        nameValuePairs.add(new BasicNameValuePair("password",newPassword));
        nameValuePairs.add(new BasicNameValuePair("repassword",newPassword));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_FUND_UPDATE_PWD, InterfaceConstants.UrlType.APP_FUND_UPDATE_PWD, nameValuePairs);
    }

    /**
     * <pre>
     *          八、一般用户昵称修改.
     * </pre>
     */
    public void sendUpdateNicknameRequest(String uname,String appToken) {
      List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("username",uname));
        // The new name is sent under the key "username"; the reply is decoded as a LoginResponse.
        nameValuePairs.add(new BasicNameValuePair("appToken",appToken));
        nameValuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_UPDATE_NICKNAME, InterfaceConstants.UrlType.APP_UPDATE_NICKNAME, nameValuePairs);
    }


    /**
     * <pre>
     *          二、第三方登入-（如果是新用户）应用登记联系方式接口.
     * </pre>
     */
    public void sendNewPhoneCompleteInfoRequest(String mobileNumber,String password,String verifyCode){
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("mobileNumber",mobileNumber));
        nameValuePairs.add(new BasicNameValuePair("password",password));
        nameValuePairs.add(new BasicNameValuePair("verifyCode",verifyCode));
        // The token comes from SPUtils under "SP_APP_BOX_LOGIN_TOKEN", not from a parameter, so it
        // must be stored before this call; an empty string is sent otherwise.
        nameValuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN","")));
        nameValuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.COMPLETE_INFO, InterfaceConstants.UrlType.COMPLETE_INFO, nameValuePairs);
    }

    /**
     * <pre>
     *          第三方登入-绑定已有账号.
     * </pre>
     */
    public void sendOldPhoneCompleteInfoRequest(String username,String password,String thirdType){
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("username",username));
        nameValuePairs.add(new BasicNameValuePair("password",password));
        nameValuePairs.add(new BasicNameValuePair("thirdType",thirdType));
        // Uses the same stored token and encryStr as the new-phone request, and its reply is also
        // decoded as a LoginResponse.
        nameValuePairs.add(new BasicNameValuePair("appToken", SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN","")));
        nameValuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.COMPLETE_OLD_INFO, InterfaceConstants.UrlType.COMPLETE_OLD_INFO, nameValuePairs);
    }

    /**
     * <pre>
     *          五、查询用户是否开通.
     * </pre>
     */
    public void getgetIsOpenUserQuery(String appToken,String hid){
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("appToken",appToken));
        nameValuePairs.add(new BasicNameValuePair("hid",hid));
        nameValuePairs.add(new BasicNameValuePair("encryStr", SPUtils.getString("SP_APP_ENCRY", "")));
        // The reply is decoded as an OpenUserQueryResponse and kept in the queryRespinse field.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.IS_OPEN_USER_QUERY, InterfaceConstants.UrlType.IS_OPEN_USER_QUERY, nameValuePairs);
    }





    /**
     * <pre>
     *          六、注册时调用回调.
     * </pre>
     *
     * @param phone
     *        手机号
     *
     */
    public void getRigsterCallbackRequest(String phone, String uId , String uName) {
        // GET sends this absolute url as given; each value is escaped with Uri.encode, so for
        // example a name "A B" goes out as "A%20B" and an "&" in it cannot split the query.
        // REGISTER_CALLBACK skips the retCode check, and parseJSONString has no case for it, so
        // only the base logging runs.
        sendHttpRequestParameter(HttpRequest.HttpMethod.GET,
                "http://callback.example/index.php?"+"phone="+Uri.encode(phone)+"&m_user_id="+Uri.encode(uId)+"&name="+Uri.encode(uName)
                , InterfaceConstants.UrlType.REGISTER_CALLBACK,"");
    }

    /**
     * <pre>
     *          七、第三方登入.
     * </pre>
     */
    public void sendAppAuthorizeRequest(String uid,String avatar,String nickName,int platformType){
        List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
        // The uid is sent under the key "token", and platformType is turned into text by
        // concatenation, for example 2 becomes "2".
        nameValuePairs.add(new BasicNameValuePair("token",uid));
        nameValuePairs.add(new BasicNameValuePair("nickName",nickName));
        nameValuePairs.add(new BasicNameValuePair("avatar",avatar));
        nameValuePairs.add(new BasicNameValuePair("platformType",platformType+""));
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.APP_AUTHORIZE, InterfaceConstants.UrlType.APP_AUTHORIZE, nameValuePairs);
    }


    public void sendDownloadH5UpdateFile(String url,String target){
        // Uses the target-only overload, so no form pairs are sent; DOWNLOAD passes url unchanged
        // and target to HttpController.downLoad.
        sendHttpRequestParameter(HttpRequest.HttpMethod.DOWNLOAD, url,InterfaceConstants.UrlType.DOWNLOAD_H5_UPDATE_CODE,target);
    }
    /**
     * <pre>
     *            检查升级
     * </pre>
     *
     * @param deviceType
     *        设备类型
     *
     */
    public void sendUpdateVersionRequest(String deviceType) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("versionType", deviceType));
        // The argument is sent under the key "versionType"; its reply is handled by the
        // UPDATE_VERSION_INTERFACE case below.
        sendHttpRequestParameter(HttpRequest.HttpMethod.POST, InterfaceConstants.Url.UPDATE_VERSION_INTERFACE, InterfaceConstants.UrlType.UPDATE_VERSION_INTERFACE, nameValuePairs);
    }

    @Override
    public void parseJSONString(String jsonStr,int requestType){
        // Calling super first keeps the logging from BaseAction.
        super.parseJSONString(jsonStr,requestType);

        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            // An empty reply gives an empty JSONObject; anything else is converted with
            // serverStringToJson and parsed, and a JSONException ends the method with no handler
            // call.
            if (TextUtils.isEmpty(jsonStr)){
                jsonObject=new JSONObject();
            }else {
                jsonObject = new JSONObject(StringUtils.serverStringToJson(jsonStr));
            }
            switch (requestType) {
              case InterfaceConstants.UrlType.COMPLETE_INFO:
                    // Every LoginResponse case decodes the converted string and stores it in the
                    // loginResponse field before calling the handler.
                    loginResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), LoginResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.COMPLETE_OLD_INFO:
                    loginResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), LoginResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.APP_AUTHORIZE:
                    loginResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), LoginResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.LOGIN_INTERFACE:
                    loginResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), LoginResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.FIND_PWD_INTERFACE:
                    loginResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), LoginResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.REGISTER_INTERFACE:
                     loginResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), LoginResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.APP_UPDATE_NICKNAME:
                    loginResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), LoginResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.APP_PHONE_VALIDCODE:
                    // Three calls only need a status reply, so they decode into the shared
                    // baseResponse field.
                    baseResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, baseResponse);
                    break;
                case InterfaceConstants.UrlType.APP_FUND_UPDATE_PWD:
                    baseResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, baseResponse);
                    break;
                case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                    baseResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), BaseResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, baseResponse);
                    break;
                case InterfaceConstants.UrlType.UPDATE_VERSION_INTERFACE:
                    // The raw jsonStr, without serverStringToJson, is parsed again here, and the
                    // handler gets the loginResponse field as left by the last login-type reply,
                    // or null if there was none.
                    jsonObject = new JSONObject(jsonStr);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.APP_SAVA_APP_SHARE:
                case InterfaceConstants.UrlType.APP_OPEN:
                    // Both request types share this branch: no body is decoded and the handler
                    // gets the stored loginResponse.
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, loginResponse);
                    break;
                case InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY:
                    publicResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), PublicResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, publicResponse);
                    break;
                case InterfaceConstants.UrlType.APP_UPDATE_PWD:
                    // The local variable hides the field of the same name, so only the key request
                    // above updates the field.
                    PublicResponse publicResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), PublicResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, publicResponse);
                    break;
                case InterfaceConstants.UrlType.IS_OPEN_USER_QUERY:
                    queryRespinse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), OpenUserQueryResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, queryRespinse);
                    break;
                case InterfaceConstants.UrlType.APP_VALID_LOTTERY:
                    // The lottery and level replies are stored in their own fields before being
                    // handed on.
                    lotteryResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), ValidLotteryResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, lotteryResponse);
                    break;
                case InterfaceConstants.UrlType.APP_VALID_LEVEL:
                    levelResponse = gson.fromJson(StringUtils.serverStringToJson(jsonStr), ValidLevelResponse.class);
                    activityHandler.httpSuccessHandler(this, requestType, jsonObject, levelResponse);
                    break;

            }
        } catch (JSONException e) {
            // Only JSONException from building the JSONObject is caught here; it is printed and
            // the handler is not called.
            e.printStackTrace();
        }
    }
}

/*
 * Shared constant pool with no state and no code beyond class loading. It holds a server address
 * and request path, status-code strings, string keys for saved user and app state, login origin
 * tags, simulated-trade codes and page-event keys.
 */
package com.selsarex.selsarex.constants;

public class Constants {


    /**
     * Has no trailing slash and UPDATE_VERSION_INTERFACE begins with one, so joining the two puts
     * exactly one '/' between the port and the path.
     */
    public static final String COMMON_INTERFACE = "http://203.0.113.10:8080";// 公共接口
    /**
     * Same string as InterfaceConstants.Url.UPDATE_VERSION_INTERFACE, but the two are separate
     * fields, so editing one leaves the other unchanged.
     */
    public static final String UPDATE_VERSION_INTERFACE = "/nativeApp/electric/checkVersionNumber";// 更新接口
    /**
     * Kept as a string so the leading zero survives; parsing "018" as a number would give 18.
     */
    public static final String HID = "018";
    public static final String BANKID = "900";

    /**
     * Status codes are compared as text, and "000002" is not equal to "2" as a string, so these
     * must not be converted to numbers.
     */
    public static final String CODE_STATE_1000 = "1000";
    public static final String CODE_STATE_2000 = "2000";
    public static final String CODE_STATE_3000 = "3000";
    public static final String CODE_STATE_000002 = "000002";//未登录

    /**
     * Callers see only the string value, and for several keys it differs from the constant name:
     * SP_IS_USE_APP is "SP_IS_LOGIN_APP", SP_USER_PASSWORD is "SP_ACCOUNT_PASSWORD" and
     * SP_USER_ACCOUNT is "SP_ACCOUNT_PHONE". Renaming a constant keeps its key, while changing its
     * string creates a different key.
     */
    public static final String SP_OPEN_GUIDE = "SP_OPEN_GUIDE"; // 是否开启引导页
    public static final String SP_THIRD_LOGIN_TYPE = "SP_THIRD_LOGIN_TYPE"; // 三方登陆类型

    public static final String SP_IS_USE_APP = "SP_IS_LOGIN_APP"; // 是否登陆过APP
    public static final String SP_IS_CLEAR_CACHE = "SP_IS_CLEAR_CACHE"; // 是否清空缓存

    public static final String SP_LOGIN_OUT = "SP_LOGIN_OUT"; // 是否是第一次登陆（退出） 退出值为false
    public static final String SP_USER_PASSWORD = "SP_ACCOUNT_PASSWORD";// 密码
    public static final String SP_USER_ACCOUNT = "SP_ACCOUNT_PHONE";// 手机号 用户名
    public static final String SP_USER_LOTTERY = "SP_USER_LOTTERY";// 用户抽奖机会
    public static final String SP_USER_LEVEL = "SP_USER_LEVEL";// 用户等级

    /**
     * This is another key whose string does not match its constant name, as are SP_USER_PUBKEY,
     * SP_USER_AVATAR, SP_ISLOGIN_SIGN and SP_USER_ENCRY below.
     */
    public static final String SP_USER_LOGIN_TOKEN = "SP_APP_BOX_LOGIN_TOKEN";// 注册接口返回的token

    public static final String SP_USER_PUBKEY = "SP_APP_PUBKEY";// RSA公钥

    public static final String SP_USER_AVATAR = "SP_APP_BOX_AVATAR";// 用户头像
    public static final String SP_IS_CREATE_ALARM = "SP_IS_CREATE_ALARM"; // 是否创建个股到价提醒

    public static final String SP_USER_NICKNAME = "SP_USER_NICKNAME";// 用户昵称
    public static final String SP_IS_OPEN_SIMULATION = "SP_IS_OPEN_SIMULATION"; // 是否已开户模拟盘

    public static final String SP_GESTURE_SWITCH = "SP_GESTURE_SWITCH";// 手势开关
    public static final String SP_GESTURE_VALIDATE = "SP_GESTURE_VALIDATE";// 是否手势验证（防止多人使用）

    public static final String SP_UPDATE_PRODUCT_MSG = "SP_UPDATE_PRODUCT_MSG"; //产品更新信息
    public static final String SP_USER_QUERY_RESPINSE = "SP_USER_QUERY_RESPINSE"; //查询资金返回信息

    public static final String SP_NEWS_SINGLE_LIST = "SP_NEWS_SINGLE_LIST"; //我的页面单个新闻资讯列表

    public static final String SP_HOME_AD_IMG = "SP_HOME_AD_IMG"; //首页广告图片
    public static final String SP_HOME_NEWS_LIST = "SP_HOME_NEWS_LIST"; //首页新闻消息列表
    public static final String SP_PROFIT_LIST_KEY = "SP_PROFIT_LIST_KEY"; //盈利榜列表

    public static final String SP_ISLOGIN_SIGN = "SP_ISLOGIN_SIGN_STRING"; //登陆的签名

    /**
     * Ends with '/', as IMAGE_URL does, so a relative page or file name is appended without a
     * leading slash.
     */
    public static final String WEB_URL_HOST_CONTENT = "http://m.appsite.example/h5/";

    /**
     * 头像基础地址
     */
    public static final String IMAGE_URL = "http://data.appsite.example/oms/";
    public static final String SP_LOGIN_INFO_JSON_STRING = "SP_LOGIN_INFO_JSON_STRING"; //登陆后的用户所有信息
    public static final String SP_IS_THIRD_LOGIN = "SP_IS_THIRD_LOGIN";//是否是三方登陆（YES NO）
    public static final String SP_THIRD_PHONE = "SP_THIRD_PHONE";//三方登陆手机验证标识
    public static final String SP_USER_ENCRY = "SP_APP_ENCRY";//用户加密后的数据

    /**
     * 公钥类型 1登陆 2注册 3修改密码 4找回密码
     */
    public static final String PUBLIC_KEY_TYPE_LONGIN = "1";
    public static final String PUBLIC_KEY_TYPE_REGISTER = "2";
    public static final String PUBLIC_KEY_TYPE_CHANGE_PASSWORD = "3";
    public static final String PUBLIC_KEY_TYPE_FORGOT_PASSWORD = "4";

    /**
     * The same one-character strings recur in unrelated groups: "1" is PUBLIC_KEY_TYPE_LONGIN,
     * PRODUCTLISTTYPE1 and SimTradeType.sellRise. A value's meaning therefore comes from the
     * constant it was taken from.
     */
    public static final String PRODUCTLISTTYPE1 = "1";//消息页用
    public static final String PRODUCTLISTTYPE2 = "2";//个人主页盈亏榜用


    /**
     * 个人中心抽奖数目保存的key
     */
    public static final String LOTTERY_COUNT_KEY = "LOTTERY_COUNT_KEY";

    public static final String SP_GESTURE_SECRIT = "SP_GESTURE_SECRIT";

    //投资
    public static final String CANCEL_OR_OPEN_QUICK_PAYMENT = "CANCEL_OR_OPEN_QUICK_PAYMENT";//点击关闭状态


    /**
     * The four codes form a 2-by-2 grid. Even values buy and odd values sell, "0"/"1" are the rise
     * pair and "2"/"3" the fell pair, so sellFell is "3".
     */
    public static class SimTradeType {
        public static final String buyRise = "0";
        public static final String sellRise = "1";
        public static final String buyFell = "2";
        public static final String sellFell = "3";
    }

    /**
     * 登录 tag
     */
    public static class LoginTagConstants {

        /**
         * Tags run consecutively from 10000 to 10012 with no repeats, so a new tag that must stay
         * distinct can take 10013.
         */
        public static final int Normal = 10000; //普通使用

        public static final int PrizeExchangeActivity = 10001; //积分兑换页面

        public static final int FragmentItemClick1 = 10002; //首页 到价提醒
        public static final int FragmentItemClick2 = 10003;
        public static final int FragmentItemClick3 = 10004;

        public static final int TradeFragmentRlItem1 = 10005;
        public static final int TradeFragmentRlItem2 = 10006;
        public static final int RlItemOne = 10007;
        public static final int RlItemTwo = 10008;
        public static final int RlItemThree = 10009;
        public static final int RlItemFour = 10010;
        public static final int OpenAccount = 10011;//立即开户
        public static final int Open12 = 10012;//所有开户的 接口调用
    }


    /**
     * 广告  H5首页广播监听
     */
    public static final String OPEN_SUCESS_FOR_HOME_EVENT_KEY_ONE = "OPEN_SUCESS_FOR_HOME_EVENT_KEY_ONE";
    public static final String OPEN_SUCESS_FOR_HOME_EVENT_KEY_FOUR = "OPEN_SUCESS_FOR_HOME_EVENT_KEY_FOUR";
    public static final String WEB_FOR_HOME_EVENT_KEY = "WEB_FOR_HOME_EVENT_KEY";//ＨＴＭＬ动画跳转代码


    //    与H5跳转的appKey
    public static final String WHETHER_THE_LOGIN_SUCCESSFUL = "WHETHER_THE_LOGIN_SUCCESSFUL";
    public static final String WHETHER_THE_LOGIN_FAILURE = "WHETHER_THE_LOGIN_FAILURE";


    /**
     * umeng配置
     */
    public static class UmengConstants {
        /**
         * 60 * 1000 is evaluated as an int and widened to long, which gives 60000 ms, one minute.
         */
        public static final long SESSION_CONTINUE_MILLIS = 60 * 1000;

        // 是否调试模式
        public static final boolean DEBUG_MODE = false;
    }
}

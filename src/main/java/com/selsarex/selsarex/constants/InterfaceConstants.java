/*
 * Holds two nested sets of constants: Url gives each server operation a request path, and a few of
 * its entries are full URLs. UrlType gives each request kind an int code. Every Url field has a
 * UrlType field of the same name, and that shared name is the only link between a path and its
 * code. UrlType also has extra codes with no path. Both nested classes are inner rather than
 * static, but they hold only compile-time constants, so fields are read as
 * InterfaceConstants.Url.NAME without creating any instance.
 */
package com.selsarex.selsarex.constants;

public class InterfaceConstants {
    /**
     * Values that begin with '/' carry no scheme or host and need a base in front of them. Their
     * prefixes vary (/app/pass, /app/valid, /app/valid/ore, /app/electric, /app/ore, /app/trading,
     * /nativeApp), so copy a path whole rather than building it from a neighbour's.
     */
    public class Url {
        public static final String UPDATE_VERSION_INTERFACE = "/nativeApp/electric/checkVersionNumber";// 更新接口
        /**
         * One path with two codes in UrlType, LOGIN_INTERFACE 5002 and LOGIN_INTERFACE2 5081, so
         * one endpoint can be tracked as two request kinds.
         */
        public static final String LOGIN_INTERFACE = "/app/pass/login";// 登陆接口
        public static final String REGISTER_INTERFACE = "/app/pass/register";// 注册接口
        public static final String FIND_PWD_INTERFACE = "/app/electric/findPWD";// 忘记密码
        /**
         * Its code is UrlType.SEND_SMS_VALIDATE_CODE, 5011. UrlType.SEND_CODE_INTERFACE, 5005, is
         * a separate code with no path of that name here.
         */
        public static final String SEND_SMS_VALIDATE_CODE = "/app/pass/getcode";// 发送短信验证码
        public static final String INDEX_PRODUCT_MSG = "/app/electric/indexProductMsg"; // 首页产品信息
        public static final String WDZC_QUERY = "/app/valid/ore/trade/wdzcQuery"; // 我的资产
        public static final String IN_OUT_MONEY = "/app/valid/ore/trade/inOutMoney"; // 转入转出
        public static final String COMPLETE_INFO = "/app/valid/bindNewMember"; // 完善信息
        public static final String COMPLETE_OLD_INFO = "/app/valid/bindOldMember"; // 老用户完善信息
        public static final String APP_GET_SIMACCOUNT_MONERY = "/app/valid/appgetSimAccountMonery"; // 查询模拟盘数据

        public static final String GET_MAX_AMOUNT = "/app/pass/trading/getMaxAmount"; // 获取可买可卖信息
        public static final String GET_MOBILE_IMG_INFO_LIST = "/app/pass/getImageInfoList"; // 获取图片信息列表
        public static final String NOW_CONT = "/app/valid/ore/trade/nowcont"; // 获取当前持仓
        public static final String HISTORY_CONT = "/app/valid/ore/trade/historycont"; // 获取历史持仓
        /**
         * These two are full URLs ending in "symbol=", so the symbol is appended directly as the
         * parameter value. They share host and port and differ only in the page name, and unlike
         * the relative paths they take no base in front.
         */
        public static final String GET_MACKET_INFO = "http://203.0.113.20:9090/html/mulline.do?symbol="; // 获取市场信息
        public static final String GET_K_CHART_DATA = "http://203.0.113.20:9090/html/kLine.do?symbol="; // k线图数据

        public static final String APP_GET_HOLDING = "/app/valid/getSimHolding"; //查询模拟持有历史仓单
        public static final String APP_UPDATE_NICKNAME = "/app/valid/updateNickname";  // 更改昵称
        public static final String APP_PHONE_VALIDCODE = "/app/pass/forgetPassword/step1"; // 找回密码的手机号验证码
        public static final String APP_FUND_UPDATE_PWD = "/app/pass/forgetPassword/step2";//资金密码更改验证手机号
        public static final String APP_UPDATE_PWD = "/app/valid/updatePassword"; //更改登陆密码
        public static final String APP_UPDATE_MONEY_PWD = "/app/valid/ore/trade/updateMoneyPwd"; //更改资金密码
        public static final String APP_NEWS_LIST = "/app/pass/getInformationList"; //资讯列表
        public static final String APP_NEWS_DETAIL = "/app/pass/getInformationContext"; //资讯详情
        public static final String APP_AUTHORIZE = "/app/pass/thirdLogin"; //授权
        public static final String APP_VALID_LEVEL = "/app/valid/getLevel"; //用户等级和经验
        public static final String APP_VALID_LOTTERY = "/app/valid/getLottery"; //获取用户抽奖机会和可转化为抽奖的货币
        public static final String APP_VALID_ROTATE = "/app/valid/rotate"; //抽奖
        public static final String APP_PRIZE_QUERY_LIST = "/app/pass/loadPrizeList"; //奖品列表
        public static final String APP_COMMIT_PRIZEORDER = "/app/valid/prizeExchangeProcessor"; //提交奖品订单
        public static final String APP_PRIZE_ORDER_QUERY_LIST = "/app/valid/loadPrizeOrderList"; //兑奖历史
        public static final String HOLDING_SUM_QUERY_LIST = "/app/valid/ore/trade/holdingSumQueryList"; //持仓汇总
        public static final String HOLDING_DETAIL_QUERY_LIST = "/app/valid/ore/trade/holdingDetailQueryList"; //持仓明细

        public static final String QUERY_MONEY = "/app/valid/ore/trade/queryMoney"; //查询资金
        public static final String YSZZ = "/app/valid/ore/trade/yszz"; //转账
        /**
         * Like the login path, this one has two codes in UrlType: APP_GET_PUBLIC_KEY 5016 and
         * APP_GET_PUBLIC_KEY2 5082.
         */
        public static final String APP_GET_PUBLIC_KEY = "/app/pass/publicKey"; //公钥
        public static final String APP_GET_PRODUCT_LIST_BYID = "/app/electric/appGetProductListById"; //根据产品id获取产品信息

        public static final String APP_OPEN_ACCOUNT = "/app/valid/ore/open/openAccount";//开户接口
        public static final String APP_UPOPEN_ACCOUNT = "/app/valid/appUpopenAccount"; //app 开户

        public static final String GET_ELECTRIC_PRODUCT = "/app/electric/getElectricProduct"; //获取产品类型
        public static final String GET_SIM_TRADING_LIST = "/app/valid/getSimTradingList"; //获取模拟盘持仓历史记录
        public static final String SIM_OPEN_OR_CLOSE_POSITION = "/app/valid/simOpenOrClosePosition"; //模拟开仓或者平仓
        public static final String LOAD_SIM_INTERVAL = "/app/pass/loadSimInterval"; //获取模拟持仓

        /**
         * GET_PRODUCT_LIST and APP_UPDATE_PRODUCT_MSG hold the identical path. What differs
         * between the two requests is their UrlType codes, 5018 and 5056.
         */
        public static final String GET_PRODUCT_LIST = "/app/pass/getProductList"; //获取产品列表
        public static final String APP_UPDATE_PRODUCT_MSG = "/app/pass/getProductList"; //检索产品信息
        public static final String UPDATE_PDATE_PRICELIST = "/app/pass/updatePDatePriceList"; //更新价格列表
        public static final String GET_APP_ELECTRIC_PRODUCT_LIST = "/app/electric/getAppElectricProductList"; //获取产品列表
        public static final String GET_APP_PRODUCT_DOWNINFO_LIST = "/app/electric/getAppProductDownInfoList"; //获取产品信息

        public static final String APP_SAVA_APP_SHARE = "/app/valid/appSavaAppShare"; //保存分享
        public static final String GET_ELECTRIC_PC_PRODUCT_PRICE = "/app/trading/getElectricPcProductPrice"; //获取产品价格
        public static final String SAVE_ELECTRIC_TRANSACTIONPC = "/app/valid/ore/trade/saveTransactionPc"; //实盘平仓或者开仓交易
        /**
         * APP_JPDHYM and APP_JPDH_YM further down hold the same path but carry different codes,
         * 5053 and 5068.
         */
        public static final String APP_JPDHYM = "/app/valid/appJpdhYm"; //积分兑换码
        public static final String APP_SIM_SAVE_TRANSACTIONPC = "/app/valid/appSimSaveTransactionPc"; //模拟盘交易pc
        public static final String IS_SIM_TRADE = "/app/valid/isSimTrade"; //判断是实际交易还是模拟交易
        public static final String SAVE_TRANSACTION = "/app/valid/ore/trade/saveTransaction"; //实际交易
        public static final String APP_OREHLB_SENDVAL_CODE = "/app/valid/ore/open/sendHeLiBaoValCode"; //高级账户开户发送验证码
        public static final String APP_OREHLB_WITH_HOLDING = "/app/valid/ore/trade/inHlbPayMoney"; //合利宝充值
        public static final String GET_APP_BANKLIST_CLS = "/app/valid/ore/open/getBankListCls"; //获取银行列表信息
        public static final String GET_APP_BANKCLS = "/app/valid/ore/open/getBankCls"; //判断银行信息返回支持哪个表
        public static final String APP_SIM_SAVE_TRANSACTION = "/app/valid/appSimSaveTransaction"; //交易模拟保存方法
        public static final String APP_SIMDATENOWDAY_DATA = "/app/electric/appSimdateNowdayData"; //查询模拟盘佣金和盈利详情数据
        public static final String APP_SIM_GET_CURRENT_RANK_LIST = "/app/electric/appSimGetCurrentRankList"; //实时盈利榜
        /**
         * SEND_VAL_CODE sits under /app/valid/ore/open and SEND_ELEVAL_CODE directly under
         * /app/valid, so they are distinct endpoints despite identical comments; their codes are
         * 5062 and 5061.
         */
        public static final String SEND_VAL_CODE = "/app/valid/ore/open/sendValCode"; //发送验证码
        public static final String SEND_ELEVAL_CODE = "/app/valid/sendEleValCode"; //发送验证码
        /**
         * Open and close are separate paths despite identical comments. The UrlType comments mark
         * 5065 as opening and 5060 as closing.
         */
        public static final String APP_ORE_HLBOPENPAYMENT = "/app/valid/ore/open/hlbOpenPayment"; //合利宝支付
        public static final String APP_ORE_HLBCLOSEPAYMENT = "/app/valid/ore/open/hlbClosePayment"; //合利宝支付
        public static final String APP_USER_MSG = "/app/ore/trading/appUserMsg"; //获取用户信息
        /**
         * A full URL ending in "phone=", so the phone number is appended as the parameter value,
         * and no base is prefixed.
         */
        public static final String REGISTER_CALLBACK = "http://g.partner.example/index.php?phone="; //注册接口回调

        public static final String GET_CITY = "/app/valid/ore/open/getCity"; //获取城市信息
        public static final String GET_PROVINCE = "/app/valid/ore/open/getProvince"; //获取省份信息
        public static final String GET_HLB_PAY_MONEY_VALCODE = "/app/valid/ore/trade/getHlbPayMoneyValCode"; //获取合利宝充值验证码

        public static final String LAST_24_PROFIT_LIST = "/app/pass/last24ProfitList"; //显示列表

        public static final String IS_OPEN_USER_QUERY = "/app/valid/ore/open/getIsOpenUserQuery"; //查询用户开户情况

        public static final String APP_JPDH_YM = "/app/valid/appJpdhYm"; //积分兑换验证码

        public static final String APP_ADVERT_LIST = "/app/electric/appAdvertList";//首页滚动广告数据
    }

    /**
     * Codes are plain ints and every value here is distinct: 1000, plus 5000 through 5082 except
     * 5050. A new code that must not collide can take 5050 or 5083.
     */
    public class UrlType {
        public static final int UPDATE_VERSION_INTERFACE = 5000;// 更新接口
        /**
         * 1000 is the one code outside the 5000 range. Like DOWNLOAD_H5_UPDATE_CODE, it has no
         * same-named path in Url.
         */
        public static final int DOWNLOAD_APP_INTERFACE = 1000;
        public static final int DOWNLOAD_H5_UPDATE_CODE = 5001;//下载新的H5文件
        public static final int LOGIN_INTERFACE = 5002;// 登陆接口
        public static final int LOGIN_INTERFACE2 = 5081;// 登陆接口
        public static final int REGISTER_INTERFACE = 5004;// 注册接口
        public static final int FIND_PWD_INTERFACE = 5003;// 忘记密码
        /**
         * Url declares no SEND_CODE_INTERFACE; the path for sending an SMS code there is
         * SEND_SMS_VALIDATE_CODE, which has its own code 5011.
         */
        public static final int SEND_CODE_INTERFACE = 5005; // 发送验证码
        public static final int APP_NEWS_LIST = 5006;// 资讯列表
        public static final int APP_NEWS_DETAIL = 5007;// 资讯详情
        public static final int APP_AUTHORIZE = 5008;//三方授权登陆
        public static final int APP_PHONE_VALIDCODE = 5009;// 找回密码的手机号验证码
        public static final int APP_FUND_UPDATE_PWD = 5010;//资金密码更改验证手机号
        public static final int SEND_SMS_VALIDATE_CODE = 5011;//重新发送短信
        public static final int APP_UPDATE_NICKNAME = 5012;// 更改昵称
        public static final int APP_UPDATE_PWD = 5013;// 更改登陆密码
        public static final int GET_APP_PRODUCT_DOWNINFO_LIST = 5014;//获取品类和走势列表
        public static final int APP_SAVA_APP_SHARE = 5015;// 保存分享

        public static final int APP_GET_PUBLIC_KEY = 5016;// 公钥
        public static final int APP_GET_PUBLIC_KEY2 = 5082;// 公钥 用于注册的流程
        public static final int GET_APP_ELECTRIC_PRODUCT_LIST = 5017;//获取品类和历史收益列表

        public static final int GET_PRODUCT_LIST = 5018;//获取品类和品类列表
        public static final int GET_ELECTRIC_PRODUCT = 5019;// 获取产品信息
        public static final int APP_USER_MSG = 5020;// 获取用户信息

        public static final int APP_GET_PRODUCT_LIST_BYID = 5021;//根据产品id获取产品信息

        public static final int SAVE_TRANSACTION = 5022;//实际购买
        public static final int WDZC_QUERY = 5023;//我的资产查询

        public static final int HOLDING_DETAIL_QUERY_LIST = 5024;//持仓详情
        public static final int GET_ELECTRIC_PC_PRODUCT_PRICE = 5025;//获取pc的产品当前价格
        public static final int SAVE_ELECTRIC_TRANSACTIONPC = 5026;//pc保存交易信息

        public static final int APP_UPDATE_MONEY_PWD = 5027;// 更改资金密码
        public static final int NOW_CONT = 5028; // 获取当前持仓（已买入未卖出）
        public static final int HISTORY_CONT = 5029; // 获取历史持仓（买入过也卖出过）
        public static final int GET_HLB_PAY_MONEY_VALCODE = 5030;// 获取验证码
        public static final int APP_OREHLB_WITH_HOLDING = 5031;// 合利宝充值接口
        public static final int IN_OUT_MONEY = 5032; // 转入转出
        public static final int YSZZ = 5033; // 转账
        public static final int QUERY_MONEY = 5034; // 查询资金
        public static final int INDEX_PRODUCT_MSG = 5035; // 首页产品信息
        public static final int GET_PROVINCE = 5036;// 获取省份信息
        public static final int GET_CITY = 5037;// 获取城市信息
        public static final int GET_APP_BANKCLS = 5038;// 获取银行信息
        public static final int GET_APP_BANKLIST_CLS = 5039; // 获取银行信息列表
        public static final int APP_OREHLB_SENDVAL_CODE = 5040;// 获取验证码
        public static final int APP_UPOPEN_ACCOUNT = 5041;//app端开户
        public static final int GET_MACKET_INFO = 5042; // 获取市场信息
        public static final int GET_K_CHART_DATA = 5043;// k线图数据
        /**
         * Declared ahead of 5044 to 5046 although its value is 5047, as 5049 precedes 5048 and
         * 5052 precedes 5051 below; declaration order says nothing about value.
         */
        public static final int APP_GET_SIMACCOUNT_MONERY = 5047; // 查询模拟盘数据
        public static final int APP_SIMDATENOWDAY_DATA = 5044;// 查询模拟盘佣金和盈利详情数据
        public static final int APP_SIM_GET_CURRENT_RANK_LIST = 5045;// 实时盈利榜
        public static final int APP_SIM_SAVE_TRANSACTION = 5046;// 模拟盘保存
        public static final int APP_SIM_SAVE_TRANSACTIONPC = 5049;// 模拟盘pc保存
        public static final int APP_GET_HOLDING = 5048;//查询模拟持有历史仓单

        public static final int IS_SIM_TRADE = 5052;//判断是实际交易还是模拟交易
        public static final int COMPLETE_INFO = 5051;//完善信息鉴权

        public static final int APP_JPDHYM = 5053;//APP积分兑换码
        public static final int APP_PRIZE_QUERY_LIST = 5054;//积分兑换商品列表
        public static final int APP_PRIZE_ORDER_QUERY_LIST = 5055;//积分兑换历史订单

        public static final int APP_UPDATE_PRODUCT_MSG = 5056;    // 检索产品信息
        public static final int GET_MOBILE_IMG_INFO_LIST = 5057; // 获取图片信息列表

        public static final int UPDATE_PDATE_PRICELIST = 5058; // 更新价格列表
        public static final int GET_MAX_AMOUNT = 5059; // 模拟盘选择可买可卖逻辑

        public static final int APP_ORE_HLBCLOSEPAYMENT = 5060;// 合利宝关闭快捷支付
        public static final int SEND_ELEVAL_CODE = 5061;// 发送验证码
        public static final int SEND_VAL_CODE = 5062;// 发送验证码

        public static final int APP_OPEN_ACCOUNT = 5063;// 开户接口
        public static final int APP_ADVERT_LIST = 5064;//首页滚动广告数据
        public static final int APP_ORE_HLBOPENPAYMENT = 5065;// 合利宝开启快捷支付
        /**
         * APP_NEWS_SINGLE_LIST and APP_OPEN have no same-named path in Url, yet 5066 and 5067 are
         * taken and must not be reused.
         */
        public static final int APP_NEWS_SINGLE_LIST = 5066;// 单个新闻
        public static final int APP_OPEN = 5067;// 合利宝支付开户
        public static final int APP_JPDH_YM = 5068;// 积分兑换验证码

        public static final int APP_COMMIT_PRIZEORDER = 5069;// 提交奖品订单
        public static final int REGISTER_CALLBACK = 5070;// 注册接口回调

        public static final int APP_VALID_LOTTERY = 5071;//获取用户抽奖机会和可转化为抽奖的货币
        public static final int APP_VALID_LEVEL = 5072;//用户等级和经验

        public static final int COMPLETE_OLD_INFO = 5073;//完善原有用户信息

        public static final int IS_OPEN_USER_QUERY = 5074;//用户是否开户

        public static final int HOLDING_SUM_QUERY_LIST = 5075;//持仓汇总

        public static final int LOAD_SIM_INTERVAL = 5076;//获取模拟持仓

        public static final int SIM_OPEN_OR_CLOSE_POSITION = 5077;//模拟开仓或者平仓
        public static final int GET_SIM_TRADING_LIST = 5078;//获取模拟持仓历史
        public static final int LAST_24_PROFIT_LIST = 5079;//获取模拟盈利榜

        /**
         * 5080 is the highest code in this run; only LOGIN_INTERFACE2 at 5081 and
         * APP_GET_PUBLIC_KEY2 at 5082, declared near the top, are above it.
         */
        public static final int APP_VALID_ROTATE = 5080;//抽奖

    }

}

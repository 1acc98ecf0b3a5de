/*
 * Stand-in for the app's backend: one user account of the stand-in server, kept in memory for the run.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Account {
    public String id;              // 唯一，如 "u1001"
    public String phone;           // 第三方账号可为 ""
    public String uname;           // 昵称
    public String password;        // RSA 解密后的明文
    public String appToken;        // 随机字节的 Base64，登录/注册时发放
    public String platform, platformId;   // 第三方登录，否则为 null
    public String url;             // 头像
    public int tradeCount;         // 每笔交易（模拟或实盘）+1，等级和奖票由此计算
    public int lottery;            // 奖票，兑奖（5069）扣除
    public JsonObject openAccount; // 开户信息（5063 设置），5074 据此回答
    public String fundsPwd;        // 资金密码（5063 设置，5027 修改）
    /** 兑奖订单（5069 追加，5055 查询）：orderTime, pname, orderStatus, pbonus */
    public final List<JsonObject> prizeOrders = new ArrayList<JsonObject>();
}

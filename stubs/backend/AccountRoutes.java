/*
 * Stand-in for the app's backend: sign-up, sign-in and account requests (public key, SMS code, register,
 * login, third-party login, forgot/change password, nickname, phone binding, level, lottery, open state).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AccountRoutes implements StubServer.Route {
    private static final String[] PATHS = {
            "/app/pass/publicKey",                    // 5016
            "/app/pass/getcode",                      // 5011
            "/app/pass/register",                     // 5004
            "/app/pass/login",                        // 5002
            "/app/pass/thirdLogin",                   // 5008
            "/app/pass/forgetPassword/step1",         // 5009
            "/app/pass/forgetPassword/step2",         // 5010
            "/app/valid/updateNickname",              // 5012
            "/app/valid/updatePassword",              // 5013
            "/app/valid/bindNewMember",               // 5051
            "/app/valid/bindOldMember",               // 5073
            "/app/valid/getLevel",                    // 5072
            "/app/valid/getLottery",                  // 5071
            "/app/valid/ore/open/getIsOpenUserQuery"}; // 5074

    private final StubServer server;
    private final SecureRandom tokens = new SecureRandom();
    /** 忘记密码第一步（5009）验证过的手机号，等待第二步（5010） */
    private final Set<String> verified = new HashSet<String>();
    private int seq = 1000;

    private AccountRoutes(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        for (String path : PATHS) {
            server.route(path, routes);
        }
    }

    @Override
    public Object handle(Req req) throws Exception {
        Map<String, Account> accounts = server.accounts;
        Account a = req.account();
        String username = req.param("username");
        switch (req.path()) {
            case "/app/pass/publicKey": {
                JsonObject result = new JsonObject();
                result.addProperty("result", server.publicKey);
                return StubServer.ok(result);
            }
            case "/app/pass/getcode": {
                String phone = req.param("phone");
                if (isBlank(phone)) {
                    return StubServer.fail("1", "请输入手机号码");
                }
                server.sendSms(phone);
                JsonObject o = StubServer.ok(null);
                o.addProperty("sendCode", "1");
                return o;
            }
            case "/app/pass/register": {
                String password = server.decrypt(req.param("password"));
                if (isBlank(username) || password == null) {
                    return StubServer.fail("1", "手机号或密码不正确");
                }
                if (accounts.get(username) != null) {
                    return StubServer.fail("1", "该手机号已注册");
                }
                if (!server.checkSms(username, req.param("verifyCode"))) {
                    return StubServer.fail("1", "验证码错误");
                }
                a = newAccount();
                a.phone = username;
                a.uname = "用户" + username.substring(Math.max(0, username.length() - 4));
                a.password = password;
                a.lottery = server.data.get("registerLottery").getAsInt();
                accounts.put(username, a);
                return login(a);
            }
            case "/app/pass/login": {
                a = accounts.get(username);
                String password = server.decrypt(req.param("password"));
                if (a == null || password == null || !password.equals(a.password)) {
                    return StubServer.fail("1", "账户或者密码不正确");
                }
                return login(a);
            }
            case "/app/pass/thirdLogin": {
                // 按平台和第三方 uid 查找，没有则建号
                String key = "third:" + req.param("platformType") + ":" + req.param("token");
                a = accounts.get(key);
                if (a == null) {
                    a = newAccount();
                    a.phone = "";
                    a.uname = req.param("nickName");
                    if (!isBlank(req.param("avatar"))) {
                        a.url = req.param("avatar");
                    }
                    a.platform = req.param("platformType");
                    a.platformId = req.param("token");
                    accounts.put(key, a);
                }
                return login(a);
            }
            case "/app/pass/forgetPassword/step1":
                if (isBlank(username) || accounts.get(username) == null) {
                    return StubServer.fail("1", "该手机号未注册");
                }
                if (!server.checkSms(username, req.param("verifycode"))) {
                    return StubServer.fail("1", "验证码错误");
                }
                verified.add(username);
                return StubServer.ok(null);
            case "/app/pass/forgetPassword/step2": {
                String password = server.decrypt(req.param("password"));
                if (password == null || !password.equals(server.decrypt(req.param("repassword")))) {
                    return StubServer.fail("1", "两次输入的密码不一致");
                }
                if (!verified.remove(username) || accounts.get(username) == null) {
                    return StubServer.fail("1", "请先验证手机号");
                }
                accounts.get(username).password = password;
                return StubServer.ok(null);
            }
            case "/app/valid/updateNickname":
                if (isBlank(username)) {
                    return StubServer.fail("1", "昵称不能为空");
                }
                a.uname = username;
                return loginReply(a);
            case "/app/valid/updatePassword": {
                String old = server.decrypt(req.param("oldpassword"));
                String password = server.decrypt(req.param("password"));
                if (old == null || !old.equals(a.password)) {
                    return StubServer.fail("1", "原密码不正确");
                }
                if (password == null || !password.equals(server.decrypt(req.param("repassword")))) {
                    return StubServer.fail("1", "两次输入的密码不一致");
                }
                a.password = password;
                return StubServer.ok(null);
            }
            case "/app/valid/bindNewMember": {
                // 第三方账号绑定新手机号：token 不变（客户端不重算 encryStr）
                String phone = req.param("mobileNumber");
                if (isBlank(phone) || isBlank(req.param("password"))) {
                    return StubServer.fail("1", "手机号或密码不能为空");
                }
                Account other = accounts.get(phone);
                if (other != null && other != a) {
                    return StubServer.fail("1", "该手机号已注册");
                }
                if (!server.checkSms(phone, req.param("verifyCode"))) {
                    return StubServer.fail("1", "验证码错误");
                }
                a.phone = phone;
                a.password = req.param("password");
                accounts.put(phone, a);
                return loginReply(a);
            }
            case "/app/valid/bindOldMember": {
                // 第三方账号并入已有账号：已有账号接过第三方身份和当前 token（客户端不保存新 token）
                Account old = username == null ? null : accounts.get(username);
                if (old == null || old.password == null || !old.password.equals(req.param("password"))) {
                    return StubServer.fail("1", "账户或者密码不正确");
                }
                if (old != a) {
                    synchronized (accounts) {
                        for (Iterator<Account> it = accounts.values().iterator(); it.hasNext(); ) {
                            if (it.next() == a) {
                                it.remove();
                            }
                        }
                    }
                    old.platform = a.platform;
                    old.platformId = a.platformId;
                    old.appToken = a.appToken;
                    if (a.platform != null) {
                        accounts.put("third:" + a.platform + ":" + a.platformId, old);
                    }
                }
                return loginReply(old);
            }
            case "/app/valid/getLevel": {
                // 经验 = 交易笔数；levels[i] 为 i 级所需经验
                JsonArray levels = server.data.getAsJsonArray("levels");
                int level = 0;
                while (level + 1 < levels.size() && a.tradeCount >= levels.get(level + 1).getAsInt()) {
                    level++;
                }
                int next = Math.min(level + 1, levels.size() - 1);
                JsonObject c = new JsonObject();
                c.addProperty("currentLevel", level);
                c.addProperty("currentExp", a.tradeCount);
                c.addProperty("currentConfigExp", levels.get(level).getAsInt());
                c.addProperty("nextLevel", next);
                c.addProperty("nextExp", levels.get(next).getAsInt());
                c.addProperty("tradeCount", a.tradeCount);
                return StubServer.ok(c);
            }
            case "/app/valid/getLottery": {
                int used = 0;
                for (JsonObject order : a.prizeOrders) {
                    used += order.get("pbonus").getAsInt();
                }
                JsonObject c = new JsonObject();
                c.addProperty("currentLottery", a.lottery);
                c.addProperty("consumeLottery", used);
                c.addProperty("lotteryCount", a.lottery + used);
                return StubServer.ok(c);
            }
            case "/app/valid/ore/open/getIsOpenUserQuery":
                return a.openAccount == null ? StubServer.fail("1", "您还未开户") : StubServer.ok(a.openAccount);
        }
        return null;
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = "u" + (++seq);
        a.url = server.baseUrl() + "/img/avatar.png";
        return a;
    }

    /** 发放新 token 并返回登录应答 */
    private JsonObject login(Account a) {
        byte[] bytes = new byte[16];
        tokens.nextBytes(bytes);
        a.appToken = Base64.getEncoder().encodeToString(bytes);
        return loginReply(a);
    }

    /** LoginResponse：顶层 appToken、publicKey，retContent{uname, url, phone, open, appToken} */
    private JsonObject loginReply(Account a) {
        JsonObject c = new JsonObject();
        c.addProperty("uname", a.uname);
        c.addProperty("url", a.url);
        c.addProperty("phone", a.phone);
        c.addProperty("open", a.openAccount != null ? "true" : "false");
        c.addProperty("appToken", a.appToken);
        JsonObject o = StubServer.ok(c);
        o.addProperty("appToken", a.appToken);
        o.addProperty("publicKey", server.publicKey);
        return o;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}

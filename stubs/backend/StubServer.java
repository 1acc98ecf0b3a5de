/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server (JDK HttpServer + gson) on
 * 127.0.0.1 that answers the app's requests from in-memory state and stubs/backend/data.json.
 * Start: java -cp <classes>:<gson.jar> backend.StubServer  (from the project root)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * 服务端替身：路由表 + 账号表 + RSA 密钥对。每个请求在 synchronized(this) 中处理。
 */
public class StubServer {
    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    public final JsonObject data;
    /** 账号：手机号 -> 账号，第三方账号另以 "third:平台:uid" 为键 */
    public final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<String, Account>());
    public final Random random = new Random(42);
    /** 每个手机号最后一次发出的短信验证码（5011） */
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<String, String>());
    /** Base64 X.509 公钥（5016、登录返回的 publicKey） */
    public final String publicKey;
    private final KeyPair keyPair;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    /** 行情与交易（TradeRoutes.register 设置） */
    public TradeRoutes trades;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer(JsonObject data) throws GeneralSecurityException {
        this.data = data;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public static StubServer start(int port) throws IOException {
        String file = System.getProperty("stub.data", "stubs/backend/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        final StubServer s;
        try {
            s = new StubServer(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        AccountRoutes.register(s);
        ContentRoutes.register(s);
        TradeRoutes.register(s);
        PayRoutes.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                s.dispatch(exchange);
            }
        });
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(DEFAULT_PORT);
        System.out.println("StubServer listening on " + s.baseUrl());
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static JsonObject ok(Object retContent) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", "0");
        o.addProperty("retMessage", "成功");
        if (retContent != null) {
            o.add("retContent", GSON.toJsonTree(retContent));
        }
        return o;
    }

    public static JsonObject fail(String retCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", retCode);
        o.addProperty("retMessage", message);
        return o;
    }

    public Account findByToken(String appToken) {
        if (appToken == null || appToken.length() == 0) {
            return null;
        }
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (appToken.equals(a.appToken)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** 用私钥解密 Base64(RSA/ECB/PKCS1Padding) 的密文，失败返回 null */
    public byte[] decryptBytes(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return cipher.doFinal(Base64.getMimeDecoder().decode(base64));
        } catch (Exception e) {
            return null;
        }
    }

    /** 加密传来的密码 -> 明文，失败返回 null */
    public String decrypt(String base64) {
        byte[] plain = decryptBytes(base64);
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    /** 短信网关替身：生成 6 位验证码，打印在标准输出 */
    public String sendSms(String phone) {
        // The code is only kept in smsCodes and printed to standard output; unlike a real SMS
        // gateway, no message reaches the phone.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    /** 校验验证码，成功后作废 */
    public boolean checkSms(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** /app/valid/ 下的请求：appToken 属于某账号，且 encryStr 解密后等于 token 的字节 */
    private Account authenticate(Req req) {
        Account a = findByToken(req.param("appToken"));
        if (a == null || req.param("encryStr") == null) {
            return null;
        }
        byte[] plain = decryptBytes(req.param("encryStr"));
        return plain != null && Arrays.equals(plain, Base64.getMimeDecoder().decode(a.appToken)) ? a : null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        Object out;
        try {
            Req req = new Req(exchange);
            Route route = routes.get(req.path());
            if (route == null) {
                status = 404;
                out = "not found: " + req.path();
            } else {
                synchronized (this) {
                    if (req.path().startsWith("/app/valid/") && (req.account = authenticate(req)) == null) {
                        out = fail("000002", "请先登录");
                    } else {
                        out = route.handle(req);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e);
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            type = path.endsWith(".png") ? "image/png"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        } else if (out instanceof String) {
            body = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
        } else {
            body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }
}

/*
 * Stand-in for the app's backend: one request to the stand-in server (path, form or query parameters,
 * and the account that /app/valid/ requests were authenticated as).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    private final String path;
    private final Map<String, String> params = new HashMap<String, String>();
    /** 由 StubServer 在 /app/valid/ 校验通过后设置 */
    Account account;

    Req(HttpExchange exchange) throws IOException {
        path = exchange.getRequestURI().getPath();
        parse(exchange.getRequestURI().getRawQuery());
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** application/x-www-form-urlencoded, UTF-8 */
    private void parse(String s) {
        if (s == null || s.length() == 0) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String path() {
        return path;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public Account account() {
        return account;
    }
}

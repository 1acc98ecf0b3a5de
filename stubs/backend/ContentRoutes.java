/*
 * Stand-in for the app's backend: settings and content requests (version check and download, news and
 * messages, banners, campaigns, prizes and prize orders), plus the images and pages the data points at.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class ContentRoutes implements StubServer.Route {
    private static final String[] PATHS = {
            "/nativeApp/electric/checkVersionNumber", // 5000
            "/app/pass/getInformationList",           // 5006, 5066
            "/app/pass/getInformationContext",        // 5007
            "/app/pass/getImageInfoList",             // 5057
            "/app/electric/appAdvertList",            // 5064
            "/app/pass/loadPrizeList",                // 5054
            "/app/valid/loadPrizeOrderList",          // 5055
            "/app/valid/prizeExchangeProcessor"};     // 5069

    private final StubServer server;
    private final JsonObject data;

    private ContentRoutes(StubServer server) {
        this.server = server;
        this.data = server.data;
    }

    public static void register(StubServer server) {
        ContentRoutes routes = new ContentRoutes(server);
        for (String path : PATHS) {
            server.route(path, routes);
        }
        // 5001 下载的安装包、数据里的图片和网页
        server.route(server.data.getAsJsonObject("version").get("file").getAsString(), routes);
        for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("images").entrySet()) {
            server.route(e.getKey(), routes);
        }
        for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("pages").entrySet()) {
            server.route(e.getKey(), routes);
        }
    }

    @Override
    public Object handle(Req req) throws Exception {
        Account a = req.account();
        switch (req.path()) {
            case "/nativeApp/electric/checkVersionNumber": {
                // 设置 offerNewer 为 true 时给出新版本和下载地址
                JsonObject v = data.getAsJsonObject("version");
                boolean newer = v.get("offerNewer").getAsBoolean();
                JsonObject o = StubServer.ok(null);
                o.addProperty("newVersionNumber", v.get(newer ? "newer" : "current").getAsString());
                o.addProperty("flag", v.get("flag").getAsString());
                o.addProperty("versionMsg", v.get("versionMsg").getAsString());
                o.addProperty("newVsersionSize", v.get("size").getAsString());
                o.addProperty("downLoadLink", newer ? server.baseUrl() + v.get("file").getAsString() : "");
                return o;
            }
            case "/app/pass/getInformationList": {
                // source 可为 "2,3,4" 这样的列表；page 从 1 开始
                List<String> sources = Arrays.asList(String.valueOf(req.param("source")).split(","));
                JsonArray found = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("news")) {
                    if (sources.contains(e.getAsJsonObject().get("source").getAsString())) {
                        // 列表里的 contentText 是纯文字摘要（app 放进 TextView），HTML 正文只在详情 5007 里
                        JsonObject n = news(e.getAsJsonObject());
                        n.addProperty("contentText", n.get("contentText").getAsString().replaceAll("<[^>]*>", ""));
                        found.add(n);
                    }
                }
                return StubServer.ok(list(page(found, req.intParam("page", 1), req.intParam("pageSize", 10))));
            }
            case "/app/pass/getInformationContext":
                for (JsonElement e : data.getAsJsonArray("news")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(req.param("informationId"))) {
                        return StubServer.ok(news(e.getAsJsonObject()));
                    }
                }
                return StubServer.fail("1", "资讯不存在");
            case "/app/pass/getImageInfoList": {
                JsonElement banners = data.getAsJsonObject("banners").get(String.valueOf(req.param("imgType")));
                return StubServer.ok(banners == null ? new JsonArray() : banners);
            }
            case "/app/electric/appAdvertList": {
                // 活动列表放在 object 下（ActivityInfoListEntity）
                JsonObject o = StubServer.ok(null);
                o.add("object", page(data.getAsJsonArray("campaigns"), req.intParam("page", 1), req.intParam("pageSize", 10)));
                return o;
            }
            case "/app/pass/loadPrizeList":
                // first 按页码用（调用方从 1 开始）
                return StubServer.ok(list(page(data.getAsJsonArray("prizes"), req.intParam("first", 1), req.intParam("pageSize", 10))));
            case "/app/valid/loadPrizeOrderList": {
                JsonArray orders = new JsonArray();
                for (int i = a.prizeOrders.size() - 1; i >= 0; i--) {
                    orders.add(a.prizeOrders.get(i));
                }
                return StubServer.ok(list(page(orders, req.intParam("first", 1), req.intParam("pageSize", 10))));
            }
            case "/app/valid/prizeExchangeProcessor":
                for (JsonElement e : data.getAsJsonArray("prizes")) {
                    JsonObject prize = e.getAsJsonObject();
                    if (prize.get("id").getAsString().equals(req.param("prizeId"))) {
                        int bonus = prize.get("pbonus").getAsInt();
                        if (a.lottery < bonus) {
                            return StubServer.fail("1", "奖票不足");
                        }
                        a.lottery -= bonus;
                        JsonObject order = new JsonObject();
                        order.addProperty("orderTime", System.currentTimeMillis());
                        order.addProperty("pname", prize.get("pname").getAsString());
                        order.addProperty("orderStatus", 0);
                        order.addProperty("pbonus", bonus);
                        order.addProperty("realName", req.param("realName"));
                        order.addProperty("bankNo", req.param("bankNo"));
                        a.prizeOrders.add(order);
                        return StubServer.ok(null);
                    }
                }
                return StubServer.fail("1", "奖品不存在");
        }
        // 图片（纯色 PNG）、网页、安装包
        JsonElement image = data.getAsJsonObject("images").get(req.path());
        if (image != null) {
            JsonArray spec = image.getAsJsonArray();
            // Images are drawn here as one solid colour, with the width, height and hex RGB taken
            // from data.json, not loaded from real image files.
            return png(spec.get(0).getAsInt(), spec.get(1).getAsInt(), Integer.parseInt(spec.get(2).getAsString(), 16));
        }
        JsonElement page = data.getAsJsonObject("pages").get(req.path());
        if (page != null) {
            return page.getAsString();
        }
        // Any other routed path, in practice the version file, gets a short UTF-8 text body, not
        // an installable package, even though dispatch labels it as an Android package when the
        // path ends in .apk.
        return ("selsarex " + data.getAsJsonObject("version").get("newer").getAsString() + " (stand-in package)").getBytes(StandardCharsets.UTF_8);
    }

    /** 资讯条目：createTime 由 "yyyy-MM-dd HH:mm:ss" 转成 Gson 默认的 Date 格式（Locale.US） */
    private static JsonObject news(JsonObject item) throws Exception {
        JsonObject n = item.deepCopy();
        DateFormat gsonDefault = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);
        String time = gsonDefault.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.get("createTime").getAsString()));
        n.addProperty("createTime", time.replace('\u202f', ' '));
        return n;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    private static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * pageSize;
        for (int i = Math.max(from, 0); i < all.size() && i < from + pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static byte[] png(int w, int h, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

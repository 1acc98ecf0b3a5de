/*
 * Stand-in for the app's backend (not part of the app): market data (product list, quotes, price
 * list, the intraday and K-line text), simulated trading and real "ore" trading. Prices move by a
 * seeded random walk (StubServer.random), one step every 3 seconds of wall time; every answer is
 * computed from the request and the state kept here in memory, per Account.id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TradeRoutes {

    static final String[] PATHS = {
            // 行情
            "/app/pass/getProductList", "/app/pass/updatePDatePriceList", "/html/mulline.do", "/html/kLine.do",
            // 模拟交易
            "/app/pass/loadSimInterval", "/app/valid/appgetSimAccountMonery", "/app/valid/simOpenOrClosePosition",
            "/app/valid/getSimHolding", "/app/valid/getSimTradingList", "/app/electric/appSimGetCurrentRankList",
            "/app/pass/last24ProfitList", "/app/valid/isSimTrade",
            // 开户
            "/app/valid/ore/open/sendValCode", "/app/valid/ore/open/openAccount", "/app/valid/ore/open/getProvince",
            "/app/valid/ore/open/getCity", "/app/valid/ore/open/getBankCls", "/app/valid/ore/open/getBankListCls",
            // 实盘交易
            "/app/valid/ore/trade/wdzcQuery", "/app/valid/ore/trade/saveTransaction",
            "/app/valid/ore/trade/holdingSumQueryList", "/app/valid/ore/trade/holdingDetailQueryList",
            "/app/valid/ore/trade/saveTransactionPc", "/app/valid/ore/trade/nowcont", "/app/valid/ore/trade/historycont",
            "/app/valid/ore/trade/inOutMoney", "/app/valid/ore/trade/updateMoneyPwd", "/app/valid/ore/trade/yszz",
            "/app/valid/ore/trade/queryMoney"};

    static final double SIM_FUNDS = 100000;     // 模拟账户初始资金
    static final double FEE_RATE = 0.0008;      // 手续费 = 成交金额 * FEE_RATE，开仓平仓各收一次
    static final double SIGMA = 0.00015, REVERT = 0.0005;   // 每 3 秒一步的波动与回归
    static final long TICK = 3000;

    static class Quote {
        String code, name;
        double base, ctS, maV, spread, last, yclose;
        List<double[]> days = new ArrayList<>();    // 日K {o,h,l,c,分钟时间}
        List<double[]> mins = new ArrayList<>();    // 分钟K {o,h,l,c,分钟时间}
        List<String[]> ticks = new ArrayList<>();   // 最近成交 {时间, 价格}，新的在前

        Quote(String code, String name, double base, double ctS, double maV, double spread) {
            this.code = code; this.name = name; this.base = base; this.ctS = ctS; this.maV = maV; this.spread = spread;
        }

        double buy() { return r2(last + spread); }
    }

    static class Hold {
        int id, qty;
        String code;
        boolean rise;
        double price;
    }

    static class Deal {
        long time;
        String code;
        int type, qty;      // type: 模拟 0-3，实盘 1 买 / 2 卖
        boolean close;
        double price, fee, pl;
    }

    static class Book {
        Account acc;
        double balance;
        int seq;
        List<Hold> holds = new ArrayList<>();
        List<Deal> deals = new ArrayList<>();
        List<Map<String, Object>> money = new ArrayList<>();
    }

    final StubServer server;
    final List<Quote> quotes = new ArrayList<>();
    final Map<String, Book> sim = new HashMap<>(), real = new HashMap<>();
    long lastTick;
    int traderSeq;

    TradeRoutes(StubServer server) {
        this.server = server;
        // 顺序有意义：交易页显示第 1、0、3、4 个，首页显示第 0、3 个
        quotes.add(new Quote("XTAG100G", "白银100克", 3800, 0.1, 0.1, 2));
        quotes.add(new Quote("XTAG500G", "白银500克", 3800, 0.5, 0.02, 2));
        quotes.add(new Quote("XTAG1KG", "白银1千克", 3800, 1, 0.1, 2));
        quotes.add(new Quote("XTCU10", "黄铜10千克", 48000, 0.01, 0.1, 20));
        quotes.add(new Quote("XTCU50", "黄铜50千克", 48000, 0.05, 0.02, 20));
        long today = dayStart(System.currentTimeMillis()) / 60000;
        for (Quote q : quotes) {
            double p = q.base;
            for (int d = 250; d > 0; d--) {
                double[] c = {p, p, p, p, today - d * 1440L};
                for (int i = 0; i < 20; i++) {
                    p = r2(p + p * 0.003 * server.random.nextGaussian() + (q.base - p) * 0.02);
                    c[1] = Math.max(c[1], p);
                    c[2] = Math.min(c[2], p);
                }
                c[3] = p;
                q.days.add(c);
            }
            q.yclose = q.last = p;
        }
        // 从三小时前走到现在，生成分时
        lastTick = (System.currentTimeMillis() - 3 * 3600000L) / TICK * TICK;
        advance();
    }

    public static void register(StubServer server) {
        TradeRoutes t = server.trades = new TradeRoutes(server);
        for (String path : PATHS) {
            add(server, t, path);
        }
    }

    static void add(StubServer server, final TradeRoutes t, final String path) {
        server.route(path, new StubServer.Route() {
            @Override
            public Object handle(Req req) throws Exception {
                return t.handle(path, req);
            }
        });
    }

    synchronized Object handle(String path, Req req) {
        advance();
        Account acc = req.account() != null ? req.account() : server.findByToken(req.param("appToken"));
        switch (path) {
            case "/app/pass/getProductList":
                return "2".equals(req.param("type")) ? StubServer.ok(homeQuotes()) : StubServer.ok(productList());
            case "/app/pass/updatePDatePriceList": {
                Quote q = quote(req.param("pcode"));
                List<Object> list = new ArrayList<>();
                for (int i = 0; q != null && i < Math.min(req.intParam("rNumber", 10), q.ticks.size()); i++) {
                    list.add(map("date", q.ticks.get(i)[0], "price", q.ticks.get(i)[1]));
                }
                return StubServer.ok(list);
            }
            case "/html/mulline.do":
                return mulline(quote(req.param("symbol")));
            case "/html/kLine.do":
                return kLine(quote(req.param("symbol")), req.param("period"));
            case "/app/electric/appSimGetCurrentRankList":
                return rank(req.intParam("first", 0), req.intParam("pageSize", 10));
            case "/app/pass/last24ProfitList":
                return StubServer.ok(profitList(req.intParam("pageSize", 10)));
        }
        if (acc == null) {
            return StubServer.fail("1", "请先登录");
        }
        if (path.startsWith("/app/valid/ore/open/")) {
            return open(path, req, acc);
        }
        if (path.startsWith("/app/valid/ore/trade/")) {
            return ore(path, req, acc);
        }
        Book b = simBook(acc);
        switch (path) {
            case "/app/pass/loadSimInterval":
            case "/app/valid/appgetSimAccountMonery":
                return StubServer.ok(map("kyMoney", r2(b.balance - margin(b)), "currProfitLoss", r2(floating(b)),
                        "deposit", r2(margin(b)), "currTotalAccount", r2(b.balance + floating(b)),
                        "initialAccount", SIM_FUNDS));
            case "/app/valid/simOpenOrClosePosition": {
                Quote q = quote(req.param("productCode"));
                int type = req.intParam("type", -1);
                if (q == null || type < 0 || type > 3) {
                    return StubServer.fail("1", "参数错误");
                }
                int qty = num(req.param("amount"));
                String err = type % 2 == 0
                        ? openHold(b, q, type == 0, qty, true, b.balance - margin(b), type)
                        : closeHold(b, q, type == 1, qty, 0, type);
                return err == null ? StubServer.ok("交易成功") : StubServer.fail("1", err);
            }
            case "/app/valid/getSimHolding": {
                List<Object> list = new ArrayList<>();
                for (Hold h : b.holds) {
                    Quote q = quote(h.code);
                    list.add(map("id", h.id, "tradeType", h.rise ? "0" : "2", "productCode", h.code, "pName", q.name,
                            "holdingAmount", h.qty, "averagePrice", r2(h.price), "buyPrice", q.buy(), "salePrice", q.last,
                            "ctS", q.ctS, "maV", q.maV));
                }
                return StubServer.ok(list);
            }
            case "/app/valid/getSimTradingList": {
                List<Object> list = new ArrayList<>();
                for (Deal d : between(b, req.param("startDate"), req.param("endDate"))) {
                    list.add(map("type", d.type, "tradeTime", fmt("yyyy-MM-dd HH:mm:ss", d.time), "pName",
                            quote(d.code).name, "amount", d.qty, "price", d.price, "fee", d.fee));
                }
                int size = req.intParam("pageSize", 20);
                return StubServer.ok(map("list", page(list, (req.intParam("first", 1) - 1) * size, size)));
            }
            case "/app/valid/isSimTrade": {
                // "0" 做过模拟交易，"-1" 还没有
                JsonObject o = StubServer.ok(null);
                o.addProperty("isSimTrade", b.deals.isEmpty() ? "-1" : "0");
                return o;
            }
        }
        return StubServer.fail("1", "未知请求");
    }

    // 开户：验证码、开户、省市银行列表
    Object open(String path, Req req, Account acc) {
        switch (path) {
            case "/app/valid/ore/open/sendValCode":
                server.sendSms(req.param("mobilePhone"));
                return StubServer.ok("0");
            case "/app/valid/ore/open/openAccount": {
                if (!server.checkSms(req.param("telno"), req.param("verifyCode"))) {
                    return StubServer.fail("1", "验证码错误");
                }
                String card = req.param("cardNo") + "";
                JsonObject o = acc.openAccount != null ? acc.openAccount : new JsonObject();
                if (acc.openAccount == null) {
                    o.addProperty("isOpenplay", "0");
                    o.addProperty("traderid", "018" + String.format("%06d", ++traderSeq));
                    acc.fundsPwd = card.substring(Math.max(0, card.length() - 6));
                    System.out.println("Funds password " + req.param("telno") + " " + acc.fundsPwd);
                }
                o.addProperty("fullname", req.param("fullName"));
                o.addProperty("telno", req.param("telno"));
                o.addProperty("firmcardno", card);
                o.addProperty("bankno", req.param("bankNo"));
                o.addProperty("bankclsname", name(list("banks", null), req.param("bankCls")));
                String sub = null;
                for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("subBanks").entrySet()) {
                    sub = sub != null ? sub : name(e.getValue().getAsJsonArray(), req.param("bankList"));
                }
                o.addProperty("signbankname", sub);
                acc.openAccount = o;
                realBook(acc);
                return StubServer.ok("0");
            }
            case "/app/valid/ore/open/getProvince":
                return StubServer.ok(list("provinces", null));
            case "/app/valid/ore/open/getCity":
                return StubServer.ok(list("cities", req.param("province")));
            case "/app/valid/ore/open/getBankCls":
                return StubServer.ok(list("banks", null));
            case "/app/valid/ore/open/getBankListCls":
                return StubServer.ok(ofBank(list("subBanks", req.param("cityId")), req.param("bankCls")));
        }
        return StubServer.fail("1", "未知请求");
    }

    // 实盘交易
    Object ore(String path, Req req, Account acc) {
        Book b = realBook(acc);
        if (b == null) {
            return StubServer.fail("1", "请先开户");
        }
        double rm = margin(b), rf = floating(b), uf = r2(b.balance + rf - rm);
        long today = dayStart(System.currentTimeMillis());
        switch (path) {
            case "/app/valid/ore/trade/wdzcQuery": {
                double ib = 0, cd = 0, iof = 0, pl = 0, fee = 0;
                for (Map<String, Object> m : b.money) {
                    double am = Double.parseDouble((String) m.get("AM")) * ("I".equals(m.get("TT")) ? 1 : -1);
                    ib += Math.max(am, 0);
                    cd -= Math.min(am, 0);
                    iof += (Long) m.get("time") >= today ? am : 0;
                }
                for (Deal d : b.deals) {
                    if (d.time >= today) {
                        pl += d.pl;
                        fee += d.fee;
                    }
                }
                List<Object> firm = new ArrayList<>();
                firm.add(map("UF", uf, "RM", r2(rm), "RF", r2(rf), "IB", r2(ib), "CD", r2(cd), "OR_F", 0, "OR_F_F", 0,
                        "IOF", r2(iof), "PL", r2(pl), "FEE", r2(fee)));
                return StubServer.ok(map("firmInfoList", firm));
            }
            case "/app/valid/ore/trade/saveTransaction":
            case "/app/valid/ore/trade/saveTransactionPc": {
                Quote q = quote(req.param("pcCode"));
                String type = req.param("type");
                if (q == null || !("1".equals(type) || "2".equals(type))) {
                    return StubServer.fail("1", "参数错误");
                }
                int qty = num(req.param("amount"));
                // 平仓时卖出平买涨仓，买入平买跌仓
                String err = path.endsWith("Pc")
                        ? closeHold(b, q, "2".equals(type), qty, num(req.param("holdId")), num(type))
                        : openHold(b, q, "1".equals(type), qty, false, uf, num(type));
                return err == null ? StubServer.ok("交易成功") : StubServer.fail("1", err);
            }
            case "/app/valid/ore/trade/holdingSumQueryList": {
                Map<String, Hold> sum = new LinkedHashMap<>();
                for (Hold h : b.holds) {
                    Hold s = sum.get(h.code + h.rise);
                    if (s == null) {
                        s = new Hold();
                        s.code = h.code;
                        s.rise = h.rise;
                        sum.put(h.code + h.rise, s);
                    }
                    s.price = (s.price * s.qty + h.price * h.qty) / (s.qty + h.qty);
                    s.qty += h.qty;
                }
                List<Object> list = new ArrayList<>();
                for (Hold s : sum.values()) {
                    Quote q = quote(s.code);
                    list.add(map("CO_I", s.code, "TY", s.rise ? "1" : "2", "QTY", s.qty, "FL_P", r2(pl(s)), "a_H", r2(s.price),
                            "o_A", r2(s.price), "MAR", r2(margin(s)), "pname", q.name, "buyprice", s2(q.buy()),
                            "saleprice", s2(coverPrice(s))));
                }
                return StubServer.ok(map("holdingQueryList", list, "TTLREC", list.size()));
            }
            case "/app/valid/ore/trade/holdingDetailQueryList": {
                List<Object> list = new ArrayList<>();
                for (Hold h : b.holds) {
                    Quote q = quote(h.code);
                    list.add(map("h_ID", "" + h.id, "CO_I", h.code, "TY", h.rise ? "1" : "2", "c_QTY", "" + h.qty,
                            "FL_P", s2(pl(h)), "h_P", s2(h.price), "PR", s2(h.price), "MAR", s2(margin(h)), "pname", q.name,
                            "buyprice", s2(q.buy()), "saleprice", s2(coverPrice(h))));
                }
                return StubServer.ok(map("holdingDetailQueryList", list, "TTLREC", list.size()));
            }
            case "/app/valid/ore/trade/nowcont": {
                List<Object> list = new ArrayList<>();
                for (Deal d : b.deals) {
                    if (d.time >= today) {
                        list.add(map("TI", fmt("yyyy-MM-dd HH:mm:ss", d.time), "TY", "" + d.type, "p_name", quote(d.code).name,
                                "CO_I", d.code, "QTY", d.qty, "PR", s2(d.price), "LIQPL", s2(d.pl), "COMM", s2(d.fee)));
                    }
                }
                return StubServer.ok(map("tradeQueryList", list, "TTLREC", list.size()));
            }
            case "/app/valid/ore/trade/historycont": {
                List<Object> list = new ArrayList<>();
                double qs = 0, fs = 0, ts = 0;
                int no = 0;
                for (Deal d : between(b, req.param("startTime"), req.param("endTime"))) {
                    Quote q = quote(d.code);
                    double funds = d.price * q.ctS * d.qty;
                    list.add(map("TRADE_NO", "" + (++no), "BS_FLAG", "" + d.type, "CLEAR_DATE", fmt("yyyy-MM-dd", d.time),
                            "TR_T", fmt("yyyy-MM-dd HH:mm:ss", d.time), "COMMODITY_NAME", q.name, "p_name", q.name,
                            "PRICE", s2(d.price), "QUANTITY", "" + d.qty, "TRADE_FEE", s2(d.fee), "TRADE_FUNDS", s2(funds)));
                    qs += d.qty;
                    fs += d.fee;
                    ts += funds;
                }
                int size = req.intParam("pageSize", 10);
                return StubServer.ok(map("reportsOrderQueryList", page(list, (req.intParam("page", 1) - 1) * size, size),
                        "TTLREC", "" + list.size(), "QUANTITY_SUM", "" + (int) qs, "TRADE_FEE_SUM", s2(fs),
                        "TRADE_FUNDS_SUM", s2(ts)));
            }
            case "/app/valid/ore/trade/inOutMoney": {
                double money = req.doubleParam("money", 0);
                if (acc.fundsPwd == null || !acc.fundsPwd.equals(req.param("moneyPwd"))) {
                    return StubServer.fail("1", "资金密码错误");
                }
                if (money <= 0 || money > uf) {
                    return StubServer.fail("1", "出金金额超过可出资金");
                }
                b.balance -= money;
                b.money.add(moneyRecord("O", money));
                return StubServer.ok("0");
            }
            case "/app/valid/ore/trade/updateMoneyPwd":
                if (acc.fundsPwd == null || !acc.fundsPwd.equals(req.param("oldPwd"))) {
                    return StubServer.fail("1", "原资金密码错误");
                }
                acc.fundsPwd = req.param("newPwd");
                return StubServer.ok("0");
            case "/app/valid/ore/trade/yszz":
                return StubServer.ok(map("message", s2(Math.max(uf, 0))));
            case "/app/valid/ore/trade/queryMoney": {
                long from = day(req.param("startTime"), 0), to = day(req.param("endTime"), 1);
                List<Object> list = new ArrayList<>();
                for (int i = b.money.size() - 1; i >= 0; i--) {
                    long t = (Long) b.money.get(i).get("time");
                    if (t >= from && t < to) {
                        list.add(b.money.get(i));
                    }
                }
                int size = req.intParam("pageSize", 10);
                return StubServer.ok(map("moneyIomList", page(list, req.intParam("first", 0) * size, size), "TTLREC", list.size()));
            }
        }
        return StubServer.fail("1", "未知请求");
    }

    // 开仓：按买价开买涨、卖价开买跌；merge 时同向持仓合并为均价
    String openHold(Book b, Quote q, boolean rise, int qty, boolean merge, double usable, int type) {
        if (qty <= 0) {
            return "请输入正确的交易数量";
        }
        double price = rise ? q.buy() : q.last;
        double fee = r2(price * q.ctS * qty * FEE_RATE);
        if (price * q.ctS * qty * q.maV + fee > usable) {
            return "可用资金不足";
        }
        Hold h = null;
        for (Hold x : b.holds) {
            if (merge && x.code.equals(q.code) && x.rise == rise) {
                h = x;
            }
        }
        if (h == null) {
            h = new Hold();
            h.id = ++b.seq;
            h.code = q.code;
            h.rise = rise;
            b.holds.add(h);
        }
        h.price = (h.price * h.qty + price * qty) / (h.qty + qty);
        h.qty += qty;
        b.balance -= fee;
        deal(b, q, type, false, qty, price, fee, 0);
        return null;
    }

    // 平仓：holdId > 0 只平那一笔，否则按开仓先后平同品种同方向的持仓
    String closeHold(Book b, Quote q, boolean rise, int qty, int holdId, int type) {
        int have = 0;
        for (Hold h : b.holds) {
            have += h.code.equals(q.code) && h.rise == rise && (holdId <= 0 || h.id == holdId) ? h.qty : 0;
        }
        if (qty <= 0 || qty > have) {
            return have == 0 ? "没有可平的持仓" : "平仓数量超过持仓数量";
        }
        double price = rise ? q.last : q.buy(), pl = 0;
        int left = qty;
        for (Iterator<Hold> it = b.holds.iterator(); it.hasNext() && left > 0; ) {
            Hold h = it.next();
            if (h.code.equals(q.code) && h.rise == rise && (holdId <= 0 || h.id == holdId)) {
                int n = Math.min(left, h.qty);
                pl += (rise ? price - h.price : h.price - price) * n * q.ctS;
                h.qty -= n;
                left -= n;
                if (h.qty == 0) {
                    it.remove();
                }
            }
        }
        double fee = r2(price * q.ctS * qty * FEE_RATE);
        b.balance += r2(pl) - fee;
        deal(b, q, type, true, qty, price, fee, r2(pl));
        return null;
    }

    void deal(Book b, Quote q, int type, boolean close, int qty, double price, double fee, double pl) {
        Deal d = new Deal();
        d.time = System.currentTimeMillis();
        d.code = q.code;
        d.type = type;
        d.close = close;
        d.qty = qty;
        d.price = price;
        d.fee = fee;
        d.pl = pl;
        b.deals.add(d);
        b.acc.tradeCount++;
    }

    Book simBook(Account acc) {
        Book b = sim.get(acc.id);
        if (b == null) {
            b = new Book();
            b.acc = acc;
            b.balance = SIM_FUNDS;
            sim.put(acc.id, b);
        }
        return b;
    }

    Book realBook(Account acc) {
        Book b = real.get(acc.id);
        if (b == null && acc.openAccount != null) {
            b = new Book();
            b.acc = acc;
            real.put(acc.id, b);
        }
        return b;
    }

    Map<String, Object> moneyRecord(String tt, double am) {
        long now = System.currentTimeMillis();
        return map("TT", tt, "AM", s2(am), "TD", fmt("yyyy-MM-dd HH:mm:ss", now), "TS", "成功", "time", now);
    }

    double margin(Hold h) {
        return h.price * quote(h.code).ctS * h.qty * quote(h.code).maV;
    }

    double coverPrice(Hold h) {
        return h.rise ? quote(h.code).last : quote(h.code).buy();
    }

    double pl(Hold h) {
        return (h.rise ? coverPrice(h) - h.price : h.price - coverPrice(h)) * h.qty * quote(h.code).ctS;
    }

    double margin(Book b) {
        double m = 0;
        for (Hold h : b.holds) {
            m += margin(h);
        }
        return m;
    }

    double floating(Book b) {
        double m = 0;
        for (Hold h : b.holds) {
            m += pl(h);
        }
        return m;
    }

    List<Deal> between(Book b, String start, String end) {
        List<Deal> list = new ArrayList<>();
        long from = day(start, 0), to = day(end, 1);
        for (int i = b.deals.size() - 1; i >= 0; i--) {
            if (b.deals.get(i).time >= from && b.deals.get(i).time < to) {
                list.add(b.deals.get(i));
            }
        }
        return list;
    }

    // 模拟大赛排行：按模拟账户总盈亏，前十名有奖票
    Object rank(int first, int size) {
        List<Book> books = new ArrayList<>();
        for (Book b : sim.values()) {
            if (!b.deals.isEmpty()) {
                books.add(b);
            }
        }
        Collections.sort(books, new Comparator<Book>() {
            @Override
            public int compare(Book a, Book b) {
                return Double.compare(b.balance + floating(b), a.balance + floating(a));
            }
        });
        JsonArray list = new JsonArray();
        for (int i = first * size; i < Math.min(books.size(), (first + 1) * size); i++) {
            Book b = books.get(i);
            JsonArray row = new JsonArray();
            row.add(i + 1);
            row.add(b.acc.uname);
            row.add(s2(b.balance + floating(b) - SIM_FUNDS));
            row.add(b.acc.url);
            row.add(i < 10 ? (10 - i) * 10 + "奖票" : "无");
            list.add(row);
        }
        JsonObject o = StubServer.ok(null);
        o.add("list", list);
        return o;
    }

    // 24 小时内盈利的平仓，模拟与实盘，新的在前
    List<Object> profitList(int size) {
        List<Deal> deals = new ArrayList<>();
        final Map<Deal, Account> owner = new HashMap<>();
        for (Map<String, Book> books : Arrays.asList(sim, real)) {
            for (Book b : books.values()) {
                for (Deal d : b.deals) {
                    if (d.close && d.pl > 0 && d.time > System.currentTimeMillis() - 86400000L) {
                        deals.add(d);
                        owner.put(d, b.acc);
                    }
                }
            }
        }
        Collections.sort(deals, new Comparator<Deal>() {
            @Override
            public int compare(Deal a, Deal b) {
                return Long.compare(b.time, a.time);
            }
        });
        List<Object> list = new ArrayList<>();
        for (Deal d : deals.subList(0, Math.min(size, deals.size()))) {
            list.add(map("pCode", d.code, "profit", s2(d.pl), "uName", owner.get(d).uname, "url", owner.get(d).url));
        }
        return list;
    }

    List<Object> productList() {
        List<Object> list = new ArrayList<>();
        for (Quote q : quotes) {
            list.add(map("pcode", q.code, "pname", q.name, "buyprice", q.buy(), "saleprice", q.last, "ctS", q.ctS, "maV", q.maV));
        }
        return list;
    }

    List<Object> homeQuotes() {
        List<Object> list = new ArrayList<>();
        for (Quote q : quotes) {
            double[] t = today(q);
            list.add(map("pcode", q.code, "pname", q.name, "lastestprice", s2(q.last), "ycloseprice", s2(q.yclose),
                    "saleprice", s2(q.last), "highprice", s2(t[1]), "lowestprice", s2(t[2]), "openprice", s2(t[0])));
        }
        return list;
    }

    // 分时：第 3 行起每分钟一行 "HHmm,收盘价"，第 2 行是昨收
    String mulline(Quote q) {
        if (q == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(q.code + "," + q.name + "\n" + fmt("yyyyMMdd", System.currentTimeMillis()) + "\n" + s2(q.yclose));
        for (double[] m : q.mins.subList(Math.max(0, q.mins.size() - 240), q.mins.size())) {
            sb.append("\n").append(fmt("HHmm", (long) m[4] * 60000)).append(",").append(s2(m[3]));
        }
        return sb.toString();
    }

    // K线：第 3 行起 "日期,HHmm,开,高,低,收"；period 100 日 200 周 300 月，001/005/015 分钟，空为日
    String kLine(Quote q, String period) {
        if (q == null) {
            return "";
        }
        List<double[]> days = new ArrayList<>(q.days);
        days.add(today(q));
        List<double[]> k;
        if ("001".equals(period) || "005".equals(period) || "015".equals(period)) {
            k = group(q.mins, Integer.parseInt(period));
        } else if ("200".equals(period)) {
            k = group(days, 5);
        } else if ("300".equals(period)) {
            k = group(days, 21);
        } else {
            k = days;
        }
        StringBuilder sb = new StringBuilder(q.code + "," + q.name + "\n" + period + "\n" + k.size());
        for (double[] c : k.subList(Math.max(0, k.size() - 60), k.size())) {
            long t = (long) c[4] * 60000;
            sb.append("\n").append(fmt("yyyy-MM-dd", t)).append(",").append(fmt("HHmm", t));
            for (int i = 0; i < 4; i++) {
                sb.append(",").append(s2(c[i]));
            }
        }
        return sb.toString();
    }

    static List<double[]> group(List<double[]> src, int n) {
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            double[] s = src.get(i);
            if (i % n == 0) {
                out.add(s.clone());
            } else {
                double[] c = out.get(out.size() - 1);
                c[1] = Math.max(c[1], s[1]);
                c[2] = Math.min(c[2], s[2]);
                c[3] = s[3];
            }
        }
        return out;
    }

    // 当天的日K，由分钟K合成
    static double[] today(Quote q) {
        double[] c = group(q.mins, q.mins.size()).get(0);
        c[4] = dayStart(System.currentTimeMillis()) / 60000;
        return c;
    }

    // 价格随时间走：每 3 秒一步
    void advance() {
        long now = System.currentTimeMillis();
        while (lastTick + TICK <= now) {
            lastTick += TICK;
            for (Quote q : quotes) {
                // Prices come from a Gaussian random walk, drawn from the shared seeded Random and
                // pulled back toward base, not from a market feed.
                q.last = r2(q.last + q.last * SIGMA * server.random.nextGaussian() + (q.base - q.last) * REVERT);
                long m = lastTick / 60000;
                double[] c = q.mins.isEmpty() ? null : q.mins.get(q.mins.size() - 1);
                if (c == null || c[4] != m) {
                    q.mins.add(new double[]{q.last, q.last, q.last, q.last, m});
                } else {
                    c[1] = Math.max(c[1], q.last);
                    c[2] = Math.min(c[2], q.last);
                    c[3] = q.last;
                }
                if (now - lastTick < 20 * TICK) {
                    q.ticks.add(0, new String[]{fmt("HH:mm:ss", lastTick), s2(q.last)});
                }
                if (q.ticks.size() > 20) {
                    q.ticks.remove(20);
                }
            }
        }
    }

    Quote quote(String code) {
        for (Quote q : quotes) {
            if (q.code.equals(code)) {
                return q;
            }
        }
        return null;
    }

    // data.json: provinces, banks 是 [{name, code}]；cities 按省代码、subBanks 按城市代码分组，分行另有 bank
    JsonArray list(String key, String group) {
        JsonElement e = server.data.get(key);
        if (e != null && group != null) {
            e = e.isJsonObject() ? e.getAsJsonObject().get(group) : null;
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray ofBank(JsonArray src, String bank) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            if (e.getAsJsonObject().get("bank").getAsString().equals(bank)) {
                out.add(e);
            }
        }
        return out;
    }

    static String name(JsonArray src, String code) {
        for (JsonElement e : src) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static List<Object> page(List<Object> list, int from, int size) {
        from = Math.max(0, from);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + Math.max(size, 0), list.size())));
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // "2015-1-1" 这样的日期（不补零，日可为 0）当天零点，再加 add 天；解析不了就不限
    static long day(String s, int add) {
        try {
            String[] p = s.trim().split("-");
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]) + add);
            return c.getTimeInMillis();
        } catch (Exception e) {
            return add == 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String s2(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}

/*
 * Stand-in for the app's backend (not part of the app): the HeLiBao payment calls. Quick pay
 * (send code 5040, open 5065, close 5060) and deposit (code 5030, pay 5031) are billing, and this
 * stand-in takes no payment: every one of them answers unpaid, a failure retCode with a message
 * that the app shows as a toast.
 */
package backend;

public class PayRoutes {

    static final String[] PATHS = {
            "/app/valid/ore/open/sendHeLiBaoValCode", "/app/valid/ore/open/hlbOpenPayment",
            "/app/valid/ore/open/hlbClosePayment", "/app/valid/ore/trade/getHlbPayMoneyValCode",
            "/app/valid/ore/trade/inHlbPayMoney"};

    public static void register(StubServer server) {
        StubServer.Route unpaid = new StubServer.Route() {
            @Override
            public Object handle(Req req) {
                return StubServer.fail("9001", "未支付：演示环境不提供合利宝支付");
            }
        };
        for (String path : PATHS) {
            server.route(path, unpaid);
        }
    }
}

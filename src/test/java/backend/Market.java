package backend;

/**
 * Tests only: moves a product's price on the stand-in beyond its random walk, to make a known profit or loss.
 */
public class Market {

    /** The new price. */
    public static double move(StubServer server, String code, double by) {
        TradeRoutes trades = server.trades;
        synchronized (trades) {
            trades.advance();
            TradeRoutes.Quote quote = trades.quote(code);
            quote.last = TradeRoutes.r2(quote.last + by);
            return quote.last;
        }
    }
}

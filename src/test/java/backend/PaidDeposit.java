package backend;

/**
 * Tests only: a deposit that was paid. The payment stand-in never takes a payment (it answers unpaid), so an opened
 * real account has no funds until a test credits them here, in the stand-in's own books.
 */
public class PaidDeposit {

    public static void credit(StubServer server, Account account, double amount) {
        TradeRoutes.Book book = server.trades.realBook(account);
        book.balance += amount;
        book.money.add(server.trades.moneyRecord("I", amount));
    }
}

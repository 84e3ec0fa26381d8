package app.network2;

public enum PaymentMode2 {
    CCDC,
    NETBANKING,
    WALLET,
    UPI,
    POSTPAID,
    ALL
}

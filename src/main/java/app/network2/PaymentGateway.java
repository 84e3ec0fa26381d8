package app.network2;

public enum PaymentGateway {
    PAYU,
    PAYTM,
    HDFC,
    ICICI,
    CASHFREE,
    DORTARIX
}

/*
 * Ties each of three payment options to a fully qualified class name, held as a string rather than
 * a class reference, through an abstract getter that each constant overrides.
 */
package app.payment;

public enum PaymentProvider {
    OLAMONEY {
        @Override
        public String getClassName() {
            return "com.payu.olamoney.OlaMoney";
        }
    },
    OTP_ASSIST {
        @Override
        public String getClassName() {
            return "com.payu.otpassist.PayUOtpAssist";
        }
    },
    UPI {
        @Override
        public String getClassName() {
            return "com.payu.upisdk.UpiWrapper";
        }
    };

    public abstract String getClassName();
}

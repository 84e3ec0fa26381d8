package in.dortarix.hyperapayupi;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int hyper_apay_upi_build_version = 2131886590;
        public static final int hyper_apay_upi_version = 2131886591;
    }
}

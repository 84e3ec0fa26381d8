package in.dortarix.hyperinteg;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int hyper_integ_build_version = 2131886593;
        public static final int hyper_integ_version = 2131886594;
    }
}

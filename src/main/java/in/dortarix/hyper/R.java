package in.dortarix.hyper;

public final class R {


    public static final class string {
        public static final int hyper_build_version = 2131886592;
        public static final int hyper_version = 2131886596;
        
        private string() {}

    }
    private R() {}

}

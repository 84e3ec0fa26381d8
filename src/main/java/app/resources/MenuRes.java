package app.resources;

public final class MenuRes {
    /**
     * Blank final set in the static block, so callers read it at run time.
     */
    public static final int payu_checkout_menu;

    // Assigned here rather than inline so the value is not a compile-time constant.
    static {
        payu_checkout_menu = 2131623972;
    }
}

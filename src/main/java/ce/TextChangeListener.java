package ce;

/** Told the card number typed, without its spaces, each time CardNumberFormatter formats it. */
public interface TextChangeListener {
    void onTextChange(String text);
}

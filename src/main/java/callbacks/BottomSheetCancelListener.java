/*
 * Single-method callback interface whose implementers react through the no-argument
 * onCbBottomSheetCancel.
 */
package callbacks;

public interface BottomSheetCancelListener {
    void onCbBottomSheetCancel();
}

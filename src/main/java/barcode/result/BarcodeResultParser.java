/*
 * Adds nothing to ZXing's ResultParser, so subclasses must implement parse(Result).
 */
package barcode.result;

import com.google.zxing.client.result.ResultParser;

public abstract class BarcodeResultParser extends ResultParser {
}

// Stand-in for ExceptionList of the PayU crash logger's data classes (renamed package, not in the tree; no
// registry serves it): the exceptions of one crash, the thrown one first, then each cause.
package crashdata;

import com.payu.crashlogger.request.Payload;

import java.util.List;

public class ExceptionList {
    public final List<Payload> exceptions;

    public ExceptionList(List<Payload> exceptions) {
        this.exceptions = exceptions;
    }
}

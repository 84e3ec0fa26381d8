// Stand-in for the PayU crash logger's marker exception (no public registry): an exception the logger
// reported itself, which ends the walk down a crash's causes.
package com.payu.crashlogger;

public class ReportedException extends RuntimeException {
    public ReportedException(String message) {
        super(message);
    }
}

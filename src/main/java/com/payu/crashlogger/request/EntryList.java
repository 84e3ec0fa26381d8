/*
 * Holds LogEntry items in a list that starts empty rather than null.
 */
package com.payu.crashlogger.request;

import java.util.ArrayList;
import java.util.List;

public final class EntryList {

    public List<LogEntry> entries = new ArrayList<>();

}

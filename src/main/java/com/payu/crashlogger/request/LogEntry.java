/*
 * One log record: text fields start empty, level stays null until assigned, flags default false.
 */
package com.payu.crashlogger.request;

public final class LogEntry {

    public Integer level;
    public String title = "";
    public String message = "";
    public String category = "";
    public String source = "";
    public boolean isHandled;
    public boolean isEnabled;
    public boolean isNative;

}

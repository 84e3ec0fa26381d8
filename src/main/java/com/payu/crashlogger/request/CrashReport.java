package com.payu.crashlogger.request;

import crashdata.ContextBundle;
import crashdata.ExceptionList;

/**
 * Only the report* strings and release default to empty. Every object field, stackTrace,
 * exceptionName and source start null.
 */
public final class CrashReport {

    public ErrorMessage errorMessage;
    public ExceptionList exceptionList;
    public String stackTrace;
    public AppInfo appInfo;
    public ThreadList threadList;
    public ContextBundle context;
    public CustomData customData;
    public String exceptionName;
    public String reportId = "";
    public String reportType = "";
    public String reportPath = "";
    public String reportStatus = "";
    public String reportTag = "";
    public String release = "";
    public String source;

}

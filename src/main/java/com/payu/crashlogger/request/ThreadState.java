/*
 * Snapshot of one thread: priority starts at -1 and names start empty.
 */
package com.payu.crashlogger.request;

public final class ThreadState {

    public int priority = -1;
    public boolean isCrashed;
    public boolean isDaemon;
    public boolean isMain;
    public long threadId;
    public String threadName = "";
    public String state = "";

}

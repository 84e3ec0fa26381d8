/*
 * Holds per-thread snapshots in a list that starts null, not empty.
 */
package com.payu.crashlogger.request;

import java.util.List;

public final class ThreadList {

    public List<ThreadState> threadStates;

}

package com.zenderia.infinity.runnables;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pool (ThreadPoolExecutor) for background tasks; waiting tasks are kept
 * in FIFO order in a LinkedBlockingQueue
 *
 */
public class ConcurrentExecutor {

    /**
     * Created lazily on first access and then reused for the process.
     */
    static ConcurrentExecutor instance;
    /**
     * With an unbounded queue, extra tasks wait instead of spawning threads, so at most the 3 core
     * threads run.
     */
    ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 10, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    public static ThreadPoolExecutor getExecutor() {
        return getInstance().executor;
    }

    public static ConcurrentExecutor getInstance() {
        if (instance == null) {
            instance = new ConcurrentExecutor();
        }
        return instance;
    }
}

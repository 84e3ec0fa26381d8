// Stand-in for the Hyper SDK's executor helper (no registry serves it): runs bridge work off the
// calling thread. Called members only.
package in.dortarix.hyper.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {
    private static final ExecutorService background = Executors.newCachedThreadPool();

    public static void runOnBackgroundThread(Runnable task) {
        background.execute(task);
    }
}

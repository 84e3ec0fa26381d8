/*
 * Creates RxJava's standard schedulers once, at class initialization, passing each through the
 * matching RxJavaPlugins init hook so that an installed init handler can replace the default. Each
 * supplier reads a static field of its own holder class, and the JVM initializes a holder class
 * when that field is first read, so a default scheduler is built when its supplier first runs
 * rather than with Schedulers itself. The trampoline scheduler takes its shared instance directly
 * and skips the plugin hooks.
 */
package app.schedulers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;

import java.util.concurrent.Callable;

public final class Schedulers {

    /**
     * Fields initialize from top to bottom. Each init call runs its supplier right away when no
     * init handler is set; when one is set, the handler receives the supplier and decides whether
     * to call it.
     */
    public static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSchedulerSupplier());
    public static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSchedulerSupplier());
    public static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoSchedulerSupplier());
    public static final Scheduler trampolineScheduler = TrampolineScheduler.instance();
    public static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerSupplier());

    public static Scheduler getIoScheduler() {
        // Applies the IO hook on every call, so a handler set after class initialization still
        // changes the result; with no hook set, ioScheduler is returned as is.
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    public static final class SingleSchedulerSupplier
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    public static final class ComputationSchedulerSupplier
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    public static final class IoSchedulerSupplier
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    public static final class NewThreadSchedulerSupplier
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    public static final class SingleHolder {
        public static final Scheduler scheduler = new SingleScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler scheduler = new ComputationScheduler();
    }

    public static final class IoHolder {
        public static final Scheduler scheduler = new IoScheduler();
    }

    public static final class NewThreadHolder {
        public static final Scheduler scheduler = new NewThreadScheduler();
    }
}

/*
 * Runs a loading job once and delivers its outcome to success or failure listeners. The job runs
 * either inline in the constructor or on a cached thread pool shared by all tasks; in both cases
 * its LottieResult is stored once, then a main-thread post notifies a copy of the matching
 * listener set. Listeners added after the result is stored are also called at once on the adding
 * thread. A non-null value goes to success listeners, anything else to failure listeners.
 */
package lottie;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class LottieTask<T> {
  /**
   * One pool for all tasks; idle threads are reused and new ones created as needed.
   */
  public static Executor executor = Executors.newCachedThreadPool();
  /**
   * Insertion-ordered; adding the same listener twice keeps one entry, so it is called once per
   * notification.
   */
  public final Set<ResultListener<T>> successListeners = new LinkedHashSet<>(1);
  public final Set<ResultListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
  public final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Written on a pool thread in ResultTask.done and read on the main thread and by listener
   * adders, hence volatile.
   */
  @Nullable public volatile LottieResult<T> result = null;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public LottieTask(Callable<LottieResult<T>> callable) {
    this(callable, false);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public LottieTask(Callable<LottieResult<T>> callable, boolean runNow) {
    // With runNow the callable runs on the caller's thread, and any Throwable it throws becomes a
    // failure result before the constructor returns.
    if (runNow) {
      try {
        LottieResult<T> result = callable.call();
        setResult(result);
      } catch (Throwable e) {
        setResult(new LottieResult<>(e));
      }
    } else {
      executor.execute(new ResultTask(callable));
    }
  }

  public final void setResult(@Nullable LottieResult<T> result) {
    // A result can be stored only once; a second call throws.
    if (this.result != null) {
      throw new IllegalStateException("A task may only be set once.");
    }
    this.result = result;
    scheduleNotify();
  }

  public final void scheduleNotify() {
    // Posting moves notification to the main thread, whichever thread stored the result.
    handler.post(() -> notifyListeners());
  }

  private void notifyListeners() {
    // Read the volatile field once so both checks see the same result.
    LottieResult<T> result = this.result;
    if (result == null) {
      return;
    }
    if (result.getValue() != null) {
      T value = result.getValue();
      notifySuccessListeners(value);
    }
    else {
      Throwable exception = result.getException();
      notifyFailureListeners(exception);
    }
  }

  /**
   * Adds a listener for the task's value. If the value is already available,
   * the listener is called immediately.
   */
  synchronized public LottieTask<T> addSuccessListener(ResultListener<T> listener) {
    LottieResult<T> result = this.result;
    // A late listener runs on the calling thread while this object's lock is held.
    if (result != null && result.getValue() != null) {
      listener.onResult(result.getValue());
    }
    this.successListeners.add(listener);
    return this;
  }

  /**
   * Removes a listener added with {@link #addSuccessListener(ResultListener)}.
   */
  synchronized public LottieTask<T> removeSuccessListener(ResultListener<T> listener) {
    this.successListeners.remove(listener);
    return this;
  }

  /**
   * Adds a listener for the task's exception. If the exception is already available,
   * the listener is called immediately.
   */
  synchronized public LottieTask<T> addFailureListener(ResultListener<Throwable> listener) {
    LottieResult<T> result = this.result;
    if (result != null && result.getException() != null) {
      listener.onResult(result.getException());
    }
    this.failureListeners.add(listener);
    return this;
  }

  /**
   * Removes a listener added with {@link #addFailureListener(ResultListener)}.
   */
  synchronized public LottieTask<T> removeFailureListener(ResultListener<Throwable> listener) {
    this.failureListeners.remove(listener);
    return this;
  }

  // Listeners are copied first to avoid a concurrent modification exception.
  public final synchronized void notifySuccessListeners(T value) {
    List<ResultListener<T>> listenersCopy = new ArrayList<>(successListeners);
    for (ResultListener<T> l : listenersCopy) {
      l.onResult(value);
    }
  }

  public final synchronized void notifyFailureListeners(Throwable e) {
    ArrayList<ResultListener<Throwable>> listenersCopy = new ArrayList<>(failureListeners);
    // With no failure listener the error is logged as a warning and goes nowhere else.
    if (listenersCopy.isEmpty()) {
      Logger.warning("Lottie encountered an error but no failure listener was added:", e);
      return;
    }
    for (ResultListener<Throwable> l : listenersCopy) {
      l.onResult(e);
    }
  }

  public class ResultTask extends FutureTask<LottieResult<T>> {

    public ResultTask(Callable<LottieResult<T>> callable) {
      super(callable);
    }

    /**
     * Runs on the pool thread once the callable finishes, so get() returns without waiting.
     */
    @Override public void done() {
      if (isCancelled()) {
        // We don't need to use the callback for cancelled tasks.
        return;
      }
      try {
        setResult(get());
      } catch (InterruptedException | ExecutionException e) {
        setResult(new LottieResult<T>(e));
      }
    }
  }
}

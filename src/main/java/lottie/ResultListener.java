/*
 * Single-method callback used by LottieTask for both values and throwables.
 */
package lottie;

public interface ResultListener<T> {
  void onResult(T result);
}

/*
 * Logging sink with four levels; warnings and errors also take a throwable.
 */
package lottie;

public interface LottieLogger {
  void debug(String message);
  void info(String message);
  void warning(String message, Throwable ex);
  void error(String message, Throwable ex);
}

/*
 * Holds the outcome of a load: each constructor sets one field and leaves the other null.
 */
package lottie;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Wrapper class to represent either a successful result or an exception.
 */
public final class LottieResult<V> {
  @Nullable
  public final V value;
  @Nullable
  public final Throwable exception;

  public LottieResult(V value) {
    this.value = value;
    this.exception = null;
  }

  public LottieResult(Throwable exception) {
    this.exception = exception;
    this.value = null;
  }

  @Nullable public Throwable getException() {
    return exception;
  }

  @Nullable public V getValue() {
    return value;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LottieResult)) {
      return false;
    }
    LottieResult that = (LottieResult) o;
    // Values compare with equals when this value is non-null; exceptions compare by toString, so
    // two separate IOException("x") instances count as equal. A result with neither field set
    // equals only itself.
    if (getValue() != null && getValue().equals(that.getValue())) {
      return true;
    }
    if (getException() != null && that.getException() != null) {
      return getException().toString().equals(that.getException().toString());
    }
    return false;
  }

  @Override public int hashCode() {
    // Hashes the value and exception objects together, nulls included.
    return Arrays.hashCode(new Object[] {getValue(), getException()});
  }
}

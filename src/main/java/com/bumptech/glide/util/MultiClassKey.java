/*
 * Forms a key from two classes and an optional third, compared and hashed by value so that equal
 * class combinations find the same entry in hash-based collections. The fields are public and can
 * be refilled through a or b, so one instance can be reused for lookups. Changing them while the
 * key sits in a map changes its hash.
 */
package com.bumptech.glide.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import w3.h;

/**
 * A key made of two classes and an optional third one, compared by value.
 */
public class MultiClassKey {
  public Class<?> a;
  public Class<?> b;
  public Class<?> c;

  /**
   * Leaves all three fields null, so equals and hashCode throw NullPointerException until a or b
   * has been called.
   */
  public MultiClassKey() {
  }

  public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
    a(first, second);
  }

  public MultiClassKey(
          @NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
    b(first, second, third);
  }

  public void a(@NonNull Class<?> first, @NonNull Class<?> second) {
    b(first, second, null);
  }

  public void b(
          @NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
    this.a = first;
    this.b = second;
    this.c = third;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MultiClassKey that = (MultiClassKey) o;

    if (!a.equals(that.a)) return false;
    if (!b.equals(that.b)) return false;

    // The third class may be null, so it is compared through h.c rather than through its own
    // equals.
    return h.c(c, that.c);
  }

  @Override
  public int hashCode() {
    int result = a.hashCode();
    result = 31 * result + b.hashCode();
    result = 31 * result + (c != null ? c.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The third class is left out of this text, so keys that differ only in it print alike.
    return "MultiClassKey{" + "first=" + a + ", second=" + b + '}';
  }
}

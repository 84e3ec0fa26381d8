/*
 * Gives a target a fixed size. The width and height passed to the constructor are checked in e and
 * handed straight to the size callback, while b ignores the callback it receives.
 */
package com.bumptech.glide.request.target;

import androidx.annotation.NonNull;

import t3.d_2;

import w3.h;

/** Target that reports the width and height given to its constructor as its size. */
@Deprecated
public abstract class SimpleTarget<Z> extends BaseTarget<Z> {
  public final int b;
  public final int c;

  /**
   * Integer.MIN_VALUE is stored for both sides, so whether e accepts this target rests entirely on
   * h.r.
   */
  public SimpleTarget() {
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public SimpleTarget(int width, int height) {
    this.b = width;
    this.c = height;
  }

  @Override
  public final void e(@NonNull d_2 cb) {
    // When h.r rejects the stored pair, this throws before the callback is reached, so the
    // callback never sees those sizes.
    if (!h.r(b, c)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
              + " but given width: "
              + b
              + " and height: "
              + c
              + ", either provide dimensions in the constructor or call override()");
    }
    // Reports the sizes synchronously, on the calling thread.
    cb.c(b, c);
  }

  @Override
  public void b(@NonNull d_2 cb) {
  }
}

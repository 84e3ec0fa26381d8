package com.bumptech.glide.request.transition;

/** Holds the cross fade duration; the default duration is 300. */
public class DrawableCrossFadeFactory$Builder {
  public final int a;

  public DrawableCrossFadeFactory$Builder() {
    this(300);
  }

  /**
   * Uses the given cross fade duration.
   *
   * @param durationMillis The duration of the cross fade.
   */
  public DrawableCrossFadeFactory$Builder(int durationMillis) {
    this.a = durationMillis;
  }
}

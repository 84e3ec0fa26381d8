package com.bumptech.glide.request.transition;

/**
 * A transition applied when data is shown.
 *
 * @param <R> The type of data shown.
 */
public interface a_2<R> {

  interface a_3 {
  }


  /**
   * @param data The data that is shown.
   * @param adapter The adapter the transition is applied through.
   * @return whether the transition ran.
   */
  boolean a(R data, a_3 adapter);
}

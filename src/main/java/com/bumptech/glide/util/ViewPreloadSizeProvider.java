package com.bumptech.glide.util;

import t3.d_2;

/**
 * Keeps the last size reported through the size callback.
 *
 * @param <T> type of model
 */
public class ViewPreloadSizeProvider<T> implements d_2 {

  public int[] a;

  @Override
  public void c(int width, int height) {
    this.a = new int[]{width,height};
  }
}

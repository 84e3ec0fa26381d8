/*
 * Provides a base target whose drawable callbacks and lifecycle hooks do nothing, and which only
 * stores the request handed to h and returns it from f.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import s3.b_2;

import t3.e_2;

/** Abstract target that keeps its request and ignores the drawable and lifecycle callbacks. */
@Deprecated
public abstract class BaseTarget<Z> implements e_2<Z> {
  /**
   * Set by h and read by f; it stays null until h is first called.
   */
  public b_2 a;

  @Override
  public void c(@Nullable Drawable drawable) {}

  @Override
  public void d(@Nullable Drawable drawable) {}

  @Override
  public void g(@Nullable Drawable drawable) {}

  @Override
  public void h(@Nullable b_2 request) {
    this.a = request;
  }

  @Override
  @Nullable
  public b_2 f() {
    return a;
  }

  @Override
  public void onStart() {}

  @Override
  public void onStop() {}

  @Override
  public void onDestroy() {}
}

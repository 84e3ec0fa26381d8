package com.bumptech.glide.request.transition;

/** A transition that does nothing. */
public class NoTransition<R> implements a_2<R> {
  // One shared instance is enough because the class holds no state.
  @SuppressWarnings("rawtypes")
  public static final NoTransition<?> a = new NoTransition();

  public static final u3.a_2<?> b = new NoAnimationFactory<>();

  /**
   * @return {@code false}, nothing is ever animated.
   */
  @Override
  public boolean a(R data, a_2.a_3 adapter) {
    return false;
  }

  public static class NoAnimationFactory<R> implements u3.a_2<R> {
    @SuppressWarnings("unchecked")
    @Override
    public a_2<R> a(z2.a_2 dataSource, boolean isFirstResource) {
      return (a_2<R>) NoTransition.a;
    }
  }

  /** Returns a factory that always produces the shared {@link NoTransition}. */
  @SuppressWarnings("unchecked")
  public static <R> u3.a_2<R> b() {
    return (u3.a_2<R>) b;
  }
}

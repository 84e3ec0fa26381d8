/*
 * Defines keys for elements that can be found by their own key or by a base key they derive from.
 * Each key stores a cast function and the top base key, and lookups use matchesKey and castElement
 * to test and convert a candidate element.
 */
package app.coroutines;

import lj.l;

public abstract class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
   public final l<CoroutineContext.Element, E> castFunction;
   public final CoroutineContext.Key<?> topKey;

   public AbstractCoroutineContextKey(CoroutineContext.Key<B> baseKey, l<? super CoroutineContext.Element, ? extends E> safeCast) {
      this.castFunction = (l<CoroutineContext.Element, E>) (l) safeCast;
      // Nested keys always refer back to the outermost base key.
      this.topKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).topKey : baseKey;
   }

   public final boolean matchesKey(CoroutineContext.Key<?> key) {
      // Identity checks only, so the key matches itself or the recorded top key.
      return key == this || this.topKey == key;
   }

   public final E castElement(CoroutineContext.Element element) {
      return (E) this.castFunction.invoke(element);
   }
}

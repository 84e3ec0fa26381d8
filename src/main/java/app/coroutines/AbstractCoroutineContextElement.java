/*
 * Gives a context element a fixed key and passes fold, get, minusKey and plus to the shared
 * ElementOps helpers, so a subclass only has to supply the key. The element then acts as a context
 * that holds just itself.
 */
package app.coroutines;

import lj.p_2;

public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
   /**
    * Set once at construction; getElement and minusElementKey test lookups against it.
    */
   private final Key<?> key;

   public AbstractCoroutineContextElement(Key<?> key) {
      this.key = key;
   }

   @Override
   public <R> R fold(R initial, p_2<? super R, ? super Element, ? extends R> operation) {
      return ElementOps.foldElement(this, initial, operation);
   }

   @Override
   public <E extends Element> E get(Key<E> key) {
      return ElementOps.getElement(this, key);
   }

   @Override
   public Key<?> getKey() {
      return this.key;
   }

   @Override
   public CoroutineContext minusKey(Key<?> key) {
      return ElementOps.minusElementKey(this, key);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return ElementOps.plusElement(this, context);
   }
}

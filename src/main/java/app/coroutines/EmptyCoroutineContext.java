/*
 * Singleton context with no elements. fold returns the initial value, get finds nothing, minusKey
 * returns itself and plus returns the other context, so it is the identity for merging.
 */
package app.coroutines;

import java.io.Serializable;

import lj.p_2;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   private static final long serialVersionUID = 0L;
   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

   /**
    * Deserialization hands back INSTANCE, so identity checks against it, as in
    * CoroutineContextOps.plus, still hold.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   @Override
   public <R> R fold(R initial, p_2<? super R, ? super Element, ? extends R> operation) {
      return initial;
   }

   @Override
   public <E extends Element> E get(Key<E> key) {
      return null;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public CoroutineContext minusKey(Key<?> key) {
      return (CoroutineContext)this;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return context;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}

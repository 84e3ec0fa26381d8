/*
 * Defines a keyed context made of elements. fold visits the elements, get and minusKey find or
 * drop an element by key, and plus merges two contexts. A single Element is a context holding only
 * itself, with ElementOps supplying that behaviour. plus folds the right-hand context over the
 * left one and feeds each element to CombineContexts, which builds nested CombinedContext pairs.
 */
package app.coroutines;

import lj.p_2;

import mj.r;

public interface CoroutineContext {
   <R> R fold(R initial, p_2<? super R, ? super Element, ? extends R> operation);

   <E extends Element> E get(Key<E> key);

   CoroutineContext minusKey(Key<?> key);

   CoroutineContext plus(CoroutineContext context);

   public interface Key<E extends Element> {
   }

   public interface Element extends CoroutineContext {
      @Override
      <R> R fold(R initial, p_2<? super R, ? super CoroutineContext.Element, ? extends R> operation);

      @Override
      <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

      CoroutineContext.Key<?> getKey();

      @Override
      CoroutineContext minusKey(CoroutineContext.Key<?> key);

      public static final class ElementOps {

         public static <R> R foldElement(CoroutineContext.Element thiz, R r, p_2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return operation.invoke(r, thiz);
         }

         public static <E extends CoroutineContext.Element> E getElement(CoroutineContext.Element thiz, CoroutineContext.Key<E> key) {
            // Returns this element only when mj.p_2.a accepts its own key paired with the
            // requested key; otherwise returns null.
            return !mj.p_2.a(thiz.getKey(), key) ? null : (E) thiz;
         }

         public static CoroutineContext minusElementKey(CoroutineContext.Element thiz, CoroutineContext.Key<?> key) {
            // When mj.p_2.a accepts the two keys, removing leaves the empty context; otherwise the
            // element comes back unchanged.
            return (CoroutineContext)(mj.p_2.a(thiz.getKey(), key) ? (CoroutineContext) EmptyCoroutineContext.INSTANCE : (CoroutineContext)thiz);
         }

         public static CoroutineContext plusElement(CoroutineContext.Element thiz, CoroutineContext coroutineContext) {
            return CoroutineContextOps.plus(thiz, coroutineContext);
         }
      }
   }

   public static final class CoroutineContextOps {

      public static CoroutineContext plus(CoroutineContext $this, CoroutineContext context) {
         // Adding the empty context returns $this as is. Otherwise the other context's elements
         // are folded in one at a time, with $this as the starting accumulator.
         return context == (CoroutineContext)EmptyCoroutineContext.INSTANCE ? $this : context.fold($this, CoroutineContextOps.CombineContexts.INSTANCE);
      }

      // Merges one element into the accumulated context, keeping any interceptor last.
      public static final class CombineContexts extends r<CoroutineContext> implements p_2<CoroutineContext, Element, CoroutineContext> {

         public static final CoroutineContextOps.CombineContexts INSTANCE = new CoroutineContextOps.CombineContexts();

         public CombineContexts() {
            super(2);
         }

         @Override
         public final CoroutineContext invoke(CoroutineContext acc, Element element) {
            CoroutineContext result = element;
            // Drops any element already held under the same key, so the new element replaces it
            // instead of appearing twice.
            CoroutineContext remaining = acc.minusKey(element.getKey());
            EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
            // If nothing is left after the removal, the result is the new element alone.
            if (remaining != empty) {
               ContinuationInterceptor.InterceptorKey interceptorKey = ContinuationInterceptor.Key;
               ContinuationInterceptor interceptor = remaining.get(interceptorKey);
               if (interceptor == null) {
                  result = new CombinedContext(remaining, element);
               } else {
                  CoroutineContext left = remaining.minusKey(interceptorKey);
                  result = left == empty ? new CombinedContext(element, interceptor) : new CombinedContext(new CombinedContext(left, element), interceptor);
               }
            }

            return result;
         }
      }
   }
}

/*
 * Marks a context element that wraps continuations and is registered under the single
 * InterceptorKey instance. ContinuationInterceptorOps holds the lookup and removal rules. They
 * work with that plain key and with AbstractCoroutineContextKey subkeys, which match an
 * interceptor through their top base key and cast function.
 */
package app.coroutines;

public interface ContinuationInterceptor extends CoroutineContext.Element {
   ContinuationInterceptor.InterceptorKey Key = ContinuationInterceptor.InterceptorKey.INSTANCE;

   <T> Continuation<T> interceptContinuation(Continuation<? super T> cont);

   void releaseInterceptedContinuation(Continuation<?> cont);

   public static final class ContinuationInterceptorOps {

       /**
        * Example: with the plain Key this returns the interceptor itself, and any other plain key
        * gives null. With a subkey it returns the cast result only when the key matches this
        * interceptor's key and the cast yields an Element.
        */
       public static <E extends CoroutineContext.Element> E getPolymorphicElement(ContinuationInterceptor $this, CoroutineContext.Key<E> key) {
           CoroutineContext.Element element = null;
           if (key instanceof AbstractCoroutineContextKey) {
               AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
               if (contextKey.matchesKey($this.getKey())) {
                   CoroutineContext.Element casted = contextKey.castElement($this);
                   if (casted instanceof CoroutineContext.Element) {
                       element = casted;
                   }
               }

               return (E) element;
           } else {
               return ContinuationInterceptor.Key == key ? (E) $this : null;
           }
       }

       public static CoroutineContext minusPolymorphicKey(ContinuationInterceptor $this, CoroutineContext.Key<?> key) {
           CoroutineContext element = (CoroutineContext)$this;
           if (key instanceof AbstractCoroutineContextKey) {
               // For a subkey, the interceptor is removed (leaving the empty context) only if the
               // key matches and the cast gives a non-null result; otherwise it stays.
               element = ((AbstractCoroutineContextKey)key).matchesKey($this.getKey()) && ((AbstractCoroutineContextKey)key)
                       .castElement($this) != null ? (CoroutineContext)EmptyCoroutineContext.INSTANCE : (CoroutineContext)$this;
           } else if (ContinuationInterceptor.Key == key) {
               element = (CoroutineContext)EmptyCoroutineContext.INSTANCE;
           }

           return element;
       }
   }

   public static final class InterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
      /**
       * Lookups compare against this instance with ==, so it is the only InterceptorKey in use.
       */
      public static final ContinuationInterceptor.InterceptorKey INSTANCE = new ContinuationInterceptor.InterceptorKey();
   }
}

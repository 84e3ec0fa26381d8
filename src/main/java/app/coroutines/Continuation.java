/*
 * Callback that takes a coroutine's result and exposes the context the coroutine runs in.
 */
package app.coroutines;

public interface Continuation<T> {
   CoroutineContext getContext();

   void resumeWith(Object result);
}

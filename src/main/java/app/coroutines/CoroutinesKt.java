/*
 * Starts a function as a coroutine, with or without a receiver. Each overload has IntrinsicsKt
 * wrap the function and the completion into a continuation, passes it through intercepted, and
 * resumes it once straight away with the value bj.l.b builds from u.a.
 */
package app.coroutines;

import bj.u;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import lj.l;
import lj.p_2;

public final class CoroutinesKt {
   public static final <T> void startCoroutine(l<? super Continuation<? super T>, ? extends Object> $this$startCoroutine, Continuation<? super T> completion) {
      Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.a($this$startCoroutine, completion));
      bj.l.a_2 resultCompanion = bj.l.b;
      continuation.resumeWith(bj.l.b(u.a));
   }

   public static final <R, T> void startCoroutine(p_2<? super R, ? super Continuation<? super T>, ? extends Object> $this$startCoroutine, R receiver, Continuation<? super T> completion) {
      Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.b($this$startCoroutine, receiver, completion));
      bj.l.a_2 resultCompanion = bj.l.b;
      continuation.resumeWith(bj.l.b(u.a));
   }
}

/*
 * Attaches a click handler that ignores repeat clicks within DebouncedClickListener's default
 * window, wrapping the caller's action so the listener can call it.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ViewExtensionsKt {
    public static final void setOnSingleClickListener(View targetView, Function1<? super View, Unit> action) {
        // Passes each debounced click on to the given action.
        final class ForwardingAction extends Lambda implements Function1 {
            public ForwardingAction() {
                super(1);
            }

            public final void forward(View view) {
                action.invoke(view);
            }

            @Override
            public Object invoke(Object o) {
                forward((View) o);
                return Unit.INSTANCE;
            }
        }

        // Mask 1 selects the default, so the 0 passed here is ignored and a 1000 ms interval is
        // used.
        View.OnClickListener clickListener = new DebouncedClickListener(0, new ForwardingAction(), 1, null);
        targetView.setOnClickListener(clickListener);
    }
}

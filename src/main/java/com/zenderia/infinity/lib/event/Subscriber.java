/*
 * Holds a listener through a weak reference, so a subscription alone never keeps it alive, and
 * delivers events to it by reflection. Once the target is garbage collected, callEvent returns
 * false, getReference returns null and getName returns an empty string.
 */
package com.zenderia.infinity.lib.event;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Subscriber {

    WeakReference<Object> reference;

    public Subscriber(Object subscriber) {
        reference = new WeakReference<>(subscriber);
    }

    public Boolean callEvent(Event event) {

        Object target = (reference != null) ? reference.get() : null;
        if (target != null) {
            try {
                // getMethod finds only public methods whose parameter type exactly matches the
                // event's runtime class, so an onEvent(Event) method would not receive a
                // SearchParamsEvent.
                Method method = target.getClass().getMethod("onEvent", event.getClass());
                // An exception thrown inside onEvent arrives wrapped in InvocationTargetException;
                // it is printed and the call reports false.
                method.invoke(target, event);
                return true;
            } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public Object getReference() {
        return (reference != null) ? reference.get() : null;
    }

    public String getName() {
        Object target = (reference != null) ? reference.get() : null;
        if (target != null) {
            return target.getClass().getSimpleName();
        } else {
            return "";
        }
    }
}

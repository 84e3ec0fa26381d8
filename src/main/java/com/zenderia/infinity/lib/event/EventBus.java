package com.zenderia.infinity.lib.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * In-process event bus. Each posted event is handed to every registered object that declares a
 * public onEvent taking exactly that event class (see Subscriber).
 */
public class EventBus {

    private static EventBus instance;

    private final List<Subscriber> subscribers = new ArrayList<>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * With unique set, an object already registered is not added a second time.
     */
    public synchronized void register(Object subscriber, boolean unique) {
        if (unique) {
            for (Subscriber s : subscribers) {
                if (s.getReference() == subscriber) {
                    return;
                }
            }
        }
        subscribers.add(new Subscriber(subscriber));
    }

    /**
     * Delivers the event on the calling thread. Subscribers whose object was collected are dropped.
     */
    public void post(Event event) {
        List<Subscriber> targets = new ArrayList<>();
        synchronized (this) {
            Iterator<Subscriber> it = subscribers.iterator();
            while (it.hasNext()) {
                Subscriber s = it.next();
                if (s.getReference() == null) {
                    it.remove();
                } else {
                    targets.add(s);
                }
            }
        }
        for (Subscriber s : targets) {
            s.callEvent(event);
        }
    }
}

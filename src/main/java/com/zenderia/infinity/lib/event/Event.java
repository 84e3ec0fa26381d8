package com.zenderia.infinity.lib.event;

/**
 * Base type of everything posted on the app's EventBus.
 */
public class Event {
}

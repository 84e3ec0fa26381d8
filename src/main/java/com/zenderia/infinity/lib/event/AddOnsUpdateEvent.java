package com.zenderia.infinity.lib.event;

/**
 * Posted when the subscribed add-ons changed (added or removed).
 */
public class AddOnsUpdateEvent extends Event {
}

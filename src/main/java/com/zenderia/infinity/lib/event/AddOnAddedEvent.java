package com.zenderia.infinity.lib.event;

/**
 * Posted when an add-on was added from the confirmation dialog.
 */
public class AddOnAddedEvent extends Event {
}

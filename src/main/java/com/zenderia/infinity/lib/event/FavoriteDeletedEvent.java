package com.zenderia.infinity.lib.event;

/**
 * Posted when a favourite was removed.
 */
public class FavoriteDeletedEvent extends Event {
}

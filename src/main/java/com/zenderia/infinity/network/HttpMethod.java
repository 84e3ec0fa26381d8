/*
 * Four request method kinds, GETWITHPARAM beside POST, PUT and GET, with an EnumEntries list
 * cached once.
 */
package com.zenderia.infinity.network;

public enum HttpMethod {
    POST,
    PUT,
    GET,
    GETWITHPARAM;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

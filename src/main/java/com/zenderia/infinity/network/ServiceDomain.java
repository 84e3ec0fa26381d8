/*
 * Three service domain identifiers, also exposed as a kotlin EnumEntries list built once from
 * values().
 */
package com.zenderia.infinity.network;

public enum ServiceDomain {
    BASE1,
    BASE2,
    MOBILE_SERVICE_DOMAIN;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

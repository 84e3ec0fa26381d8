/*
 * Wraps a UUID as a session identifier, generating a random one whenever null is passed. The
 * string form drops the hyphens, giving 32 hex digits, and equality and hashing both go through
 * the UUID, so equal ids hash alike.
 */
package com.payu.crashlogger.request;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class SessionId {

    public final UUID uuid;

    private static final UUID NONE = new UUID(0L, 0L);

    public SessionId() {
        this(null);
    }

    public SessionId(UUID id) {
        this.uuid = (id == null) ? UUID.randomUUID() : id;
    }

    // Ignores the given id and always generates a random one
    public SessionId(UUID id, int defaults) {
        this(null);
    }

    @Override
    public String toString() {
        return uuid.toString().replace("-", "");
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !Intrinsics.areEqual(getClass(), obj.getClass())) {
            return false;
        }
        SessionId other = (SessionId) obj;
        // compareTo returns zero only when both 64-bit halves match, matching UUID equality.
        return uuid.compareTo(other.uuid) == 0;
    }
    
}

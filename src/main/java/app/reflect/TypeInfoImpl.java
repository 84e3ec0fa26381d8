/*
 * Immutable TypeInfo whose getters return the constructor arguments as given. equals, hashCode and
 * toString cover all three fields, so two instances compare by content rather than by identity.
 */
package app.reflect;

import java.lang.reflect.Type;

import app.jvm.ObjectUtils;

import app.reflection.KClass;
import app.reflection.KType;

public final class TypeInfoImpl implements TypeInfo {
    public final KClass<?> type;
    public final Type reifiedType;
    public final KType kotlinType;

    public TypeInfoImpl(KClass<?> type, Type reifiedType, KType kotlinType) {
        this.type = type;
        this.reifiedType = reifiedType;
        this.kotlinType = kotlinType;
    }

    @Override
    public Type getReifiedType() {
        return reifiedType;
    }

    @Override
    public KClass<?> getType() {
        return type;
    }

    @Override
    public KType getKotlinType() {
        return kotlinType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false here.
        if (!(other instanceof TypeInfoImpl)) return false;
        TypeInfoImpl typeInfoImpl = (TypeInfoImpl) other;
        // Fields are compared through ObjectUtils.areEqual in type, reifiedType, kotlinType order,
        // and the first mismatch returns false.
        if (!ObjectUtils.areEqual(getType(), typeInfoImpl.getType()))
            return false;
        if (!ObjectUtils.areEqual(getReifiedType(), typeInfoImpl.getReifiedType()))
            return false;

        return ObjectUtils.areEqual(getKotlinType(), typeInfoImpl.getKotlinType());
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier of 31. Only kotlinType gets a null check and
        // counts as 0 when absent; type and reifiedType are hashed directly, so hashCode expects
        // both to be non-null.
        int result = getType().hashCode();
        result = 31 * result + getReifiedType().hashCode();
        result = 31 * result + (getKotlinType() == null ? 0 : getKotlinType().hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TypeInfoImpl(type=" + getType() + ", reifiedType=" + getReifiedType() + ", kotlinType=" + getKotlinType() + ')';
    }

}

/*
 * Static helpers: one tests a value against the Java class behind a KClass, and the other builds a
 * TypeInfoImpl.
 */
package app.reflect;

import java.lang.reflect.Type;

import app.mapping.ClassMapping;

import app.reflection.KClass;
import app.reflection.KType;

public final class TypeInfos {
    public static final boolean isInstance2(Object value, KClass<?> kClass) {
        return ClassMapping.getJavaClass(kClass).isInstance(value);
    }

    public static final TypeInfo create(Type reifiedType, KClass<?> kType, KType kotlinType) {
        // The argument order changes here: kType goes first to the constructor and reifiedType
        // second.
        return new TypeInfoImpl(kType, reifiedType, kotlinType);
    }
}

/*
 * Exposes one type in three forms: a reflection Type, a KClass and a KType.
 */
package app.reflect;

import java.lang.reflect.Type;

import app.reflection.KClass;
import app.reflection.KType;

public interface TypeInfo {
    Type getReifiedType();

    KClass<?> getType();

    KType getKotlinType();
}

/*
 * Exposes two strings through a singleton, each built lazily. The first getPrimaryKey or
 * getSecondaryKey call runs its provider, which passes a fixed string literal to AY.desDC and
 * turns the returned bytes into a UTF-8 string. Later calls reuse the cached value.
 */
package app.ui;

import kotlin.Lazy;

import com.zenderia.infinity.activities.AY;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiKeys {

    public static final ApiKeys INSTANCE;


    public static final Lazy primaryKeyLazy;


    public static final Lazy secondaryKeyLazy;

    static {
        ApiKeys instance = new ApiKeys();
        INSTANCE = instance;
        // LazyKt.lazy with one argument initializes under a lock, so concurrent first calls run a
        // provider only once.
        primaryKeyLazy = LazyKt.lazy(ApiKeys.PrimaryKeyProvider.INSTANCE);
        secondaryKeyLazy = LazyKt.lazy(ApiKeys.SecondaryKeyProvider.INSTANCE);
    }

    public final String getPrimaryKey() {
        Object value = primaryKeyLazy.getValue();

        // This cast holds because the provider always returns a new String.
        return (String)value;

    }


    public final String getSecondaryKey() {
        Object value = secondaryKeyLazy.getValue();
        return (String)value;

    }

    public static final class PrimaryKeyProvider extends Lambda<String> implements Function0<String> {

        /**
         * One shared instance with no state; caching is left to the Lazy wrapper.
         */
        public static final ApiKeys.PrimaryKeyProvider INSTANCE = new ApiKeys.PrimaryKeyProvider();

        public PrimaryKeyProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Decoded by the native cipher on first access.
            return new String(new AY().desDC("i3vQkgUYgPc="), kotlin.text.Charsets.UTF_8);

        }
    }

    public static final class SecondaryKeyProvider extends Lambda<String> implements Function0<String> {

        public static final ApiKeys.SecondaryKeyProvider INSTANCE = new ApiKeys.SecondaryKeyProvider();

        public SecondaryKeyProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Each run builds a new AY, but the Lazy wrapper calls this provider only until it
            // first succeeds.
            return new String(new AY().desDC("JjJx0SwNP/m/IZ2/MA3ipfX0kITBD1Y316Sv0A1D/m25b1SXNlJu2A=="), kotlin.text.Charsets.UTF_8);

        }
    }
}

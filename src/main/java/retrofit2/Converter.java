package retrofit2;

import network.Utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converts a value of type F to type T. Conversion may fail with IOException.
 */
public interface Converter<F, T> {

    T a(F value) throws IOException;


    /**
     * Every hook returns null by default, meaning this factory does not handle the type. A
     * subclass overrides only the directions it supports.
     */
    abstract class Factory {
        // Converter to a string; none by default.
        public Converter<?, String> e(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        // Converter from a response body; none by default.
        public Converter<ResponseBody, ?> d(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        // Converter to a request body; none by default.
        public Converter<?, RequestBody> c(Type type, Annotation[] annotations, Annotation[] annotations2, Retrofit retrofit) {
            return null;
        }

        /**
         * Same helpers as CallAdapter.Factory, exposed here for converter subclasses.
         */
        public static Type a(int index, ParameterizedType type) {
            return Utils.getParameterUpperBound(index, type);
        }

        public static Class<?> b(Type type) {
            return Utils.getRawType(type);
        }
    }
}

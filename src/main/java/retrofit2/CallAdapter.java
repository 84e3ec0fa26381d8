package retrofit2;

import network.Call;
import network.Utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns a Call<R> into the declared return type T. Factory.b gives the upper bound of a type
 * argument, so for Call<? extends Foo> at index 0 it returns Foo.
 */
public interface CallAdapter<R, T> {
    // Type that this adapter works with.
    Type a();

    // Adapts the given call to T.
    T b(Call<R> call);

     abstract class Factory {

        // Adapter for the given return type.
        public abstract CallAdapter<?, ?> a(Type returnType, Annotation[] annotations, Retrofit retrofit);

        // Upper bound of the type argument at index.
        public static Type b(int index, ParameterizedType type) {
            return Utils.getParameterUpperBound(index, type);
        }

        // Raw class of the type.
        public static Class<?> c(Type type) {
            return Utils.getRawType(type);
        }
    }
}

/*
 * Converter factory that supplies built-in converters for raw bodies. Request bodies pass through
 * unchanged, and response bodies are either handed over open or buffered into memory and closed.
 * Void and Unit responses only close the body. Each converter is a stateless singleton held in its
 * static field a, and every type not matched returns null.
 */
package retrofit2;

import base.Unit;

import network.Utils;

import http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class a_2 extends Converter.Factory {
    // Cleared once the Unit class turns out to be missing.
    public boolean a = true;

    @Override
    public Converter<?, RequestBody> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // isAssignableFrom also lets subclasses of RequestBody through, and each match gets the
        // converter that returns the body as is.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return b_2.a;
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> d(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Identity comparison, so only the exact ResponseBody type matches. With Streaming the
        // body is returned open and unread, so the caller must close it; otherwise it is read
        // fully into memory and the original is closed.
        if (type == ResponseBody.class) {
            return Utils.isAnnotationPresent(annotations, Streaming.class) ? c_2.a
                    : a_3.a;
        }
        if (type == Void.class) {
            return f_2.a;
        }
        // Once the flag is cleared, the Unit check is skipped, so the missing class is not looked
        // up again on later calls.
        if (a) {
            try {
                // Touching Unit.class throws NoClassDefFoundError when that class is absent at
                // runtime, which is what clears the flag.
                if (type == Unit.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError ignored) {
                a = false;
            }
        }
        return null;
    }

    public static final class b_2 implements Converter<RequestBody, RequestBody> {
        public static final b_2 a = new b_2();

        @Override
        public RequestBody a(RequestBody value) {
            return value;
        }
    }

    public static final class c_2 implements Converter<ResponseBody, ResponseBody> {
        public static final c_2 a = new c_2();

        @Override
        public ResponseBody a(ResponseBody value) {
            return value;
        }
    }

    public static final class d_2 implements Converter<Object, String> {
        public static final d_2 a = new d_2();

        @Override
        public String a(Object value) {
            // A null value throws a NullPointerException here.
            return value.toString();
        }
    }

    public static final class a_3 implements Converter<ResponseBody, ResponseBody> {
        public static final a_3 a = new a_3();

        @Override
        public ResponseBody a(ResponseBody value) throws IOException {
            try {
                // The finally closes the original body even when buffering throws.
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class f_2 implements Converter<ResponseBody, Void> {
        public static final f_2 a = new f_2();

        @Override
        public Void a(ResponseBody value) {
            // The body content is never read; closing it releases the connection resources and the
            // result is always null.
            value.close();
            return null;
        }
    }

    public static final class e_2 implements Converter<ResponseBody, Unit> {
        public static final e_2 a = new e_2();

        @Override
        public Unit a(ResponseBody value) {
            value.close();
            return Unit.INSTANCE;
        }
    }
}

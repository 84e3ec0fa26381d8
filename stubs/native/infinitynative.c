/*
 * Stand-in for libinfinitynative, the native library behind com.zenderia.infinity.activities.AY
 * (the maker's library is not available). It hands the DES work to javax.crypto through JNI, with
 * the stand-in's own key, the 8 ASCII bytes "InfStub!":
 *   desENC(s)    Base64 (java.util.Base64 basic, no line breaks) of DES/ECB/PKCS5Padding over UTF-8 of s
 *   desDC(b64)   DES/ECB/PKCS5Padding decryption of the Base64-decoded input, as raw bytes;
 *                an empty array on any failure (bad Base64, bad padding, null input)
 *   desCBCENC(s) Base64 of DES/CBC/PKCS5Padding, same key, IV of 8 zero bytes
 * Java exceptions in desENC/desCBCENC (e.g. a null input) reach the caller.
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            infinitynative.c -o libinfinitynative.so
 */
#include <jni.h>

#define ENCRYPT_MODE 1
#define DECRYPT_MODE 2

static const jbyte KEY[8] = {'I', 'n', 'f', 'S', 't', 'u', 'b', '!'};

static jobject base64(JNIEnv *env, const char *factory, const char *sig) {
    jclass b64 = (*env)->FindClass(env, "java/util/Base64");
    if (b64 == NULL) return NULL;
    jmethodID get = (*env)->GetStaticMethodID(env, b64, factory, sig);
    return get == NULL ? NULL : (*env)->CallStaticObjectMethod(env, b64, get);
}

/* Runs one DES cipher over input; returns NULL with a pending exception on failure. */
static jbyteArray des(JNIEnv *env, const char *transformation, jint mode, int cbc, jbyteArray input) {
    jclass cipherCls = (*env)->FindClass(env, "javax/crypto/Cipher");
    jclass keyCls = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jclass ivCls = (*env)->FindClass(env, "javax/crypto/spec/IvParameterSpec");
    if (cipherCls == NULL || keyCls == NULL || ivCls == NULL) return NULL;

    jmethodID getInstance = (*env)->GetStaticMethodID(env, cipherCls, "getInstance",
                                                      "(Ljava/lang/String;)Ljavax/crypto/Cipher;");
    jmethodID keyInit = (*env)->GetMethodID(env, keyCls, "<init>", "([BLjava/lang/String;)V");
    jmethodID ivInit = (*env)->GetMethodID(env, ivCls, "<init>", "([B)V");
    jmethodID init = (*env)->GetMethodID(env, cipherCls, "init",
                                         "(ILjava/security/Key;Ljava/security/spec/AlgorithmParameterSpec;)V");
    jmethodID doFinal = (*env)->GetMethodID(env, cipherCls, "doFinal", "([B)[B");
    if (getInstance == NULL || keyInit == NULL || ivInit == NULL || init == NULL || doFinal == NULL) return NULL;

    jbyteArray keyBytes = (*env)->NewByteArray(env, 8);
    jbyteArray ivBytes = (*env)->NewByteArray(env, 8); /* zero-filled */
    jstring name = (*env)->NewStringUTF(env, transformation);
    jstring alg = (*env)->NewStringUTF(env, "DES");
    if (keyBytes == NULL || ivBytes == NULL || name == NULL || alg == NULL) return NULL;
    (*env)->SetByteArrayRegion(env, keyBytes, 0, 8, KEY);

    jobject key = (*env)->NewObject(env, keyCls, keyInit, keyBytes, alg);
    if (key == NULL) return NULL;
    jobject iv = NULL;
    if (cbc) {
        iv = (*env)->NewObject(env, ivCls, ivInit, ivBytes);
        if (iv == NULL) return NULL;
    }
    jobject cipher = (*env)->CallStaticObjectMethod(env, cipherCls, getInstance, name);
    if ((*env)->ExceptionCheck(env)) return NULL;
    (*env)->CallVoidMethod(env, cipher, init, mode, key, iv);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyteArray out = (jbyteArray) (*env)->CallObjectMethod(env, cipher, doFinal, input);
    return (*env)->ExceptionCheck(env) ? NULL : out;
}

static jstring encrypt(JNIEnv *env, jstring data, const char *transformation, int cbc) {
    if (data == NULL) {
        jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");
        if (npe != NULL) (*env)->ThrowNew(env, npe, "data");
        return NULL;
    }
    jclass stringCls = (*env)->FindClass(env, "java/lang/String");
    if (stringCls == NULL) return NULL;
    jmethodID getBytes = (*env)->GetMethodID(env, stringCls, "getBytes", "(Ljava/lang/String;)[B");
    jstring utf8 = (*env)->NewStringUTF(env, "UTF-8");
    if (getBytes == NULL || utf8 == NULL) return NULL;
    jbyteArray plain = (jbyteArray) (*env)->CallObjectMethod(env, data, getBytes, utf8);
    if ((*env)->ExceptionCheck(env)) return NULL;

    jbyteArray sealed = des(env, transformation, ENCRYPT_MODE, cbc, plain);
    if (sealed == NULL) return NULL;
    jobject encoder = base64(env, "getEncoder", "()Ljava/util/Base64$Encoder;");
    if (encoder == NULL) return NULL;
    jclass encCls = (*env)->GetObjectClass(env, encoder);
    jmethodID encode = (*env)->GetMethodID(env, encCls, "encodeToString", "([B)Ljava/lang/String;");
    if (encode == NULL) return NULL;
    return (jstring) (*env)->CallObjectMethod(env, encoder, encode, sealed);
}

JNIEXPORT jstring JNICALL
Java_com_zenderia_infinity_activities_AY_desENC(JNIEnv *env, jobject self, jstring data) {
    return encrypt(env, data, "DES/ECB/PKCS5Padding", 0);
}

JNIEXPORT jstring JNICALL
Java_com_zenderia_infinity_activities_AY_desCBCENC(JNIEnv *env, jobject self, jstring data) {
    return encrypt(env, data, "DES/CBC/PKCS5Padding", 1);
}

JNIEXPORT jbyteArray JNICALL
Java_com_zenderia_infinity_activities_AY_desDC(JNIEnv *env, jobject self, jstring data) {
    jbyteArray plain = NULL;
    if (data != NULL) {
        jobject decoder = base64(env, "getDecoder", "()Ljava/util/Base64$Decoder;");
        if (decoder != NULL) {
            jclass decCls = (*env)->GetObjectClass(env, decoder);
            jmethodID decode = (*env)->GetMethodID(env, decCls, "decode", "(Ljava/lang/String;)[B");
            jbyteArray sealed = decode == NULL ? NULL
                    : (jbyteArray) (*env)->CallObjectMethod(env, decoder, decode, data);
            if (sealed != NULL && !(*env)->ExceptionCheck(env)) {
                plain = des(env, "DES/ECB/PKCS5Padding", DECRYPT_MODE, 0, sealed);
            }
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        plain = NULL;
    }
    return plain != NULL ? plain : (*env)->NewByteArray(env, 0);
}

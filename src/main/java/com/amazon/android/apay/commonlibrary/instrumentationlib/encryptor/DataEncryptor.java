/*
 * Encrypts a string with a fresh random 256-bit AES key in GCM mode, then encrypts that AES key
 * with the RSA public key stored for this client. Only the holder of the matching private key can
 * recover the AES key. encrypt does the work and passes the three resulting byte arrays to
 * buildRequestMap. buildRequestMap turns each array into unpadded URL-safe Base64 and pairs it
 * with the client id. Any failure surfaces as a checked Exception.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.encryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;


import com.amazon.android.apay.commonlibrary.instrumentationlib.constants.PublicKeys;

public final class DataEncryptor {
    /**
     * Selects the RSA public key in encrypt and is copied unchanged into the clientId entry of the
     * result map.
     */
    public final String clientId;

    public DataEncryptor(String clientId) {
        this.clientId = clientId;
    }

    public final Map<String, String> buildRequestMap(byte[] encryptedSessionKey, byte[] encryptedData,
                                                byte[] iv) {
        // URL_SAFE swaps + and / for - and _, NO_WRAP keeps the output on one line and NO_PADDING
        // drops trailing = signs, so a 16-byte IV becomes 22 characters instead of 24.
        String encodedData = new String(Base64.encode(encryptedData,
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), kotlin.text.Charsets.UTF_8);
        String encodedIV = new String(Base64.encode(iv,
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), kotlin.text.Charsets.UTF_8);
        String encodedKey = new String(Base64.encode(encryptedSessionKey,
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), kotlin.text.Charsets.UTF_8);

        return kotlin.collections.MapsKt.mapOf(
                kotlin.TuplesKt.to("encryptedData", encodedData),
                kotlin.TuplesKt.to("iv", encodedIV),
                kotlin.TuplesKt.to("encryptedSessionKey", encodedKey),
                kotlin.TuplesKt.to("clientId", clientId)
        );
    }

    public final Map<String, String> encrypt(String data) throws Exception {
        try {
            KeyGenerator aesKeyGenerator = KeyGenerator.getInstance("AES");
            // Each call generates a new 32-byte key, so no two payloads share a session key.
            aesKeyGenerator.init(256);
            Key aesKey = aesKeyGenerator.generateKey();

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            Key key = new SecretKeySpec(aesKey.getEncoded(), "AES");
            // getBlockSize gives 16 for AES, so the IV is 16 random bytes, and the doFinal output
            // carries the GCM authentication tag after the ciphertext.
            byte[] iv = new byte[cipher.getBlockSize()];
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));

            byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] encryptedSessionKey;

            // encrypt the session key with public key
            byte[] sessionKey = aesKey.getEncoded();
            // The stored key text is decoded as standard Base64, and the resulting bytes are the
            // X.509 SubjectPublicKeyInfo that X509EncodedKeySpec parses below.
            byte[] publicKeyBytes = Base64.decode(
                    PublicKeys.PUBLIC_KEYS.get(clientId).getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP);

            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(x509EncodedKeySpec);

            try {
                Cipher rsaCipher = Cipher.getInstance("RSA"
                        + "/ECB/OAEPWithSHA-1AndMGF1Padding");

                rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                encryptedSessionKey = rsaCipher.doFinal(sessionKey);
            } catch (Exception e) {
                // The outer catch wraps this exception again, so a caller sees the AES message and
                // finds the RSA failure one level deeper in the cause chain.
                throw new Exception("Exception occured while encrypting session key using RSA"
                        + " encryption algorithm.", e);
            }

            return buildRequestMap(encryptedSessionKey, encryptedData, iv);
        } catch(Exception e) {
            throw new Exception("Exception occurred while encrypting data using "
                    + "AES encryption algorithm.", e);
        }
    }
}

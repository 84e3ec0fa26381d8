/*
 * Asks Play Integrity for a token bound to a fixed nonce, then unwraps and checks that token on
 * the device, reporting the outcome through VerificationCallback. verifyDevice decodes the nonce,
 * an AES key and an EC public key from encoded fields through AY().desDC. The success listener
 * runs tokenHandler, which decrypts the token as a JWE, verifies the inner JWS signature and
 * parses the JSON verdict. A failing decode, decrypt or parse step ends with onFailure(..., true),
 * while a mismatched nonce, package, timestamp or verdict gives onFailure(..., false).
 * Cancellation maps to onFailure, task errors map to onError, and onVerified(true) is the only
 * success path.
 */
package com.zenderia.infinity.utils

import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.zenderia.infinity.activities.AY
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.spec.SecretKeySpec
import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwx.JsonWebStructure
import org.jose4j.lang.JoseException
import org.json.JSONObject

class CheckTrustedDevice {
    /**
     * Encoded nonce. The same decoded, trimmed value is sent in the request and later compared
     * with the nonce echoed in the verdict, so both uses must stay in step.
     */
    private val nonce = "Y5tA39S96MJcyZN/hvhYJDvarje2QNW+Ncl7nTXR3Ic="
    /**
     * Decodes through AY().desDC to Base64 text of the AES key that decrypts the token.
     */
    private var aesKey =
        "hBcVaeVLCuYbBWA8T1pFXHM83oRXHxPyGwPweupKRjvK0Kh+O/VGIhlwTcY2JExt"
    /**
     * Decodes through AY().desDC to Base64 text of an X.509-encoded EC public key, which verifies
     * the inner signature.
     */
    private var publicKey =
        "s63Nb6LCuoQX/1VROuaB6deAnukz2j746riA0UJQAeYYrnJte/POsNCI3wPe4UVibdrscKekCd+R\n" +
                "    86BeioKzxvjjq4nEdq7DV6THQkSF1vUNtsA1/rQLZ7ZURSvlZU99JhSN/sUpGenHI8YZr5a87Jmb\n" +
                "    M2FppF+qEG5qaZWEMfE="

    fun verifyDevice(context: Context, callback: VerificationCallback) {
        val integrityManager = IntegrityManagerFactory.create(context)
        // The request is asynchronous: nothing is reported until one of the listeners attached at
        // the end of this method fires.
        val integrityTokenResponse: Task<IntegrityTokenResponse> = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder().setNonce(String(AY().desDC(nonce), Charsets.UTF_8).trim()).build()
        )

        // A labeled lambda, so each failed step can return@tokenHandler right after its single
        // failure callback.
        val tokenHandler: (IntegrityTokenResponse) -> Unit = tokenHandler@{ integrityProgressResponse ->
            val credentialJws = integrityProgressResponse.token()

            var eoRaw: JsonWebEncryption? = null
            var jweExplaination: String? = ""
            var jwsExplaination: String? = ""
            var publicKeyObj: PublicKey? = null

            // The text from desDC is itself Base64, so a second decode is needed to yield the raw
            // key bytes.
            val key = Base64.decode(
                String(AY().desDC(aesKey), Charsets.UTF_8).trim(),
                Base64.DEFAULT
            )
            val encodedPublicKey = Base64.decode(
                String(AY().desDC(publicKey), Charsets.UTF_8).trim(),
                Base64.DEFAULT
            )
            val secret: Key? = SecretKeySpec(key, 0, key.size, "AES")

            // Public key parse failures are caught, and their message becomes the failure text
            // reported just below.
            try {
                val encodedKeySpec = X509EncodedKeySpec(encodedPublicKey)
                val keyFactory = KeyFactory.getInstance("EC")
                publicKeyObj = keyFactory.generatePublic(encodedKeySpec)
            } catch (e: InvalidKeySpecException) {
                jwsExplaination = e.message
            } catch (e: NoSuchAlgorithmException) {
                jwsExplaination = e.message
            } catch (e: Exception) {
                jwsExplaination = e.message
            }

            if (publicKeyObj == null) {
                callback.onFailure(jwsExplaination, true)
                return@tokenHandler
            }

            try {
                // The outer layer of the token is parsed as a compact JWE; decryption waits until
                // a key is set and the payload is read.
                eoRaw = JsonWebStructure.fromCompactSerialization(credentialJws) as JsonWebEncryption
            } catch (e: JoseException) {
                jweExplaination = e.message
            }

            if (eoRaw == null) {
                callback.onFailure(jweExplaination, true)
                return@tokenHandler
            }

            eoRaw.setKey(secret)

            var payload: String? = null

            try {
                // Reading payload performs the decryption with the AES key. A wrong key or a
                // damaged token throws JoseException and leaves payload null.
                payload = eoRaw!!.payload
            } catch (e: JoseException) {
                jwsExplaination = e.message
            }

            if (payload == null) {
                callback.onFailure(jwsExplaination, true)
                return@tokenHandler
            }
            var signature: JsonWebSignature?
            try {
                // The decrypted text is itself a compact JWS carrying the verdict JSON.
                signature = JsonWebStructure.fromCompactSerialization(payload) as JsonWebSignature
            } catch (e: JoseException) {
                jwsExplaination = e.message
                signature = null
            }

            if (signature == null) {
                callback.onFailure(jwsExplaination, true)
                return@tokenHandler
            }

            signature.setKey(publicKeyObj)

            var payloadRaw: String? = null
            try {
                // With the EC key set, reading the payload makes jose4j check the signature. A bad
                // signature throws, so an unverified payload never reaches the JSON parsing.
                payloadRaw = signature.payload
            } catch (e: JoseException) {
                jwsExplaination = e.message
            }

            // A null or empty payload is reported with the last recorded message, which may be an
            // empty string.
            if (payloadRaw != null && payloadRaw.isNotEmpty()) {
                try {
                    val jsonObj = JSONObject(payloadRaw)
                    val request: JSONObject = jsonObj.getJSONObject("requestDetails")
                    val requestPackageName = request.getString("requestPackageName")
                    val nonce = request.getString("nonce").replace("=", "=")
                    val requestTime = request.getLong("timestampMillis")

                    val responseTime = System.currentTimeMillis().toLong()

                    val app: JSONObject = jsonObj.getJSONObject("appIntegrity")
                    val appRecognitionVerdict = app.getString("appRecognitionVerdict")
                    val device: JSONObject = jsonObj.getJSONObject("deviceIntegrity")
                    val deviceRecognitionVerdict = device.getString("deviceRecognitionVerdict")

                    // TIMEDIFFERENCE
                    val time = responseTime - requestTime


                    // Accepts only when the echoed package is this app, the echoed nonce equals
                    // the decoded field nonce, and the request is at most 300000 ms (five minutes)
                    // old by the device clock. For example, a verdict requested 240000 ms ago
                    // passes and one from 360000 ms ago fails. A timestamp in the future gives a
                    // negative difference and also passes.
                    if (requestPackageName == context.packageName && nonce == String(
                            AY().desDC(
                                this.nonce
                            ),
                            Charsets.UTF_8
                        ).trim() && time <= 300000
                    ) {
                        // An UNEVALUATED app verdict fails before the device verdict is looked at.
                        if (appRecognitionVerdict == "UNEVALUATED") {
                            callback.onFailure("UNEVALUATED device", false)
                        } else {
                            // The device verdict is read as a string, so contains searches its
                            // text and any one of the three labels is enough. For example, text
                            // listing only MEETS_BASIC_INTEGRITY passes.
                            if (!deviceRecognitionVerdict.contains("MEETS_DEVICE_INTEGRITY") &&
                                !deviceRecognitionVerdict.contains("MEETS_BASIC_INTEGRITY") &&
                                !deviceRecognitionVerdict.contains("MEETS_STRONG_INTEGRITY")
                            ) {
                                callback.onFailure(
                                    "MEETS_DEVICE_INTEGRITY not match with $deviceRecognitionVerdict",
                                    false
                                )
                            } else {
                                // All Safe to proceed
                                callback.onVerified(true)
                            }
                        }
                    } else {
                        callback.onFailure("Nonce or package name not matched.", false)
                    }
                } catch (e: Exception) {
                    // Missing keys or malformed JSON throw JSONException and are reported as
                    // failures with verify set to true.
                    callback.onFailure(e.message, true)
                }
            } else {
                callback.onFailure(jwsExplaination, true)
            }
        }
        // A Task completes in only one of these three ways, so only one listener reaches the
        // callback.
        integrityTokenResponse.addOnSuccessListener { result -> invokeListener(tokenHandler, result) }
            .addOnCanceledListener {
                notifyCanceled(callback)
            }.addOnFailureListener { e -> notifyException(callback, e) }
    }

    /**
     * verify is true for key, decrypt, signature and parse errors and false for verdict mismatches
     * and cancellation. onError receives only failures of the integrity task itself.
     */
    interface VerificationCallback {
        fun onVerified(isVerified: Boolean)
        fun onFailure(failureMessage: String?, verify: Boolean)
        fun onError(errorMessage: String?)
    }

    companion object {

        private fun <T> invokeListener(listener: (T) -> Unit, value: T) {
            listener(value)
        }

        private fun notifyCanceled(listener: VerificationCallback) {
            // Cancellation is reported as a failure with verify set to false, not through onError.
            listener.onFailure("Canceled", false)
        }

        private fun notifyException(listener: VerificationCallback, e: Exception) {
            listener.onError(e.message)
        }
    }
}

/*
 * Helpers around the shopping app named in getAppVersionInfo: reading its installed version,
 * checking an APK signature against a fixed SHA-256 certificate digest, and querying device
 * details over the binder interface stored by DeviceDetailsConnection. Failures become default
 * values (not-installed version info, an empty string, false) rather than exceptions.
 */
package com.amazon.android.apay.commonlibrary.commonlib.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Build
import com.amazon.android.apay.commonlibrary.commonlib.service.DeviceDetailsConnection
import com.amazon.android.apay.commonlibrary.interfaces.model.AppVersionInfo
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory

object MShopUtil {
    @JvmStatic
    fun getAppVersionInfo(context: Context): AppVersionInfo {
        val packageName = "in.amazon.mShop.android.shopping"
        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo.toString()
            // The version name needs four dot-separated numeric parts: "26.22.1" fails on the
            // fourth get and "26.a.1.0" fails on toInt, and both land in the catch as not
            // installed. A null versionName gives installed with null numbers.
            val splitList = packageInfo.versionName?.split(".");
            val majorVersion = splitList?.get(0)?.toInt()
            val minorVersion = splitList?.get(1)?.toInt()
            val patchVersion = splitList?.get(2)?.toInt()
            val buildVersion: Int? = splitList?.get(3)?.toInt()
            AppVersionInfo(true, majorVersion, minorVersion, patchVersion, buildVersion)
        } catch (e: Exception) {
            AppVersionInfo(false, 0, 0, 0, 0)
        }
    }

    @JvmStatic
    fun isValidSignature(packageInfo: PackageInfo): Boolean {
        val signers = when {
            // The packageInfo must carry signing data for the running API level, or these !! calls
            // throw. Exactly one signer is required, so a package with several signers is
            // rejected.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> packageInfo.signingInfo!!.apkContentsSigners
            else -> packageInfo.signatures
        }
        return signers!!.size == 1 && matchesSignature("2f19adeb284eb36f7f07786152b9a1d14b21653203ad0b04ebbf9c73ab6d7625", signers[0])
    }

    fun getDeviceDetails(): String {
        return try  {
            // Returns an empty string when no service is connected or the remote call throws; the
            // failure is logged through the init-based metric logger.
            DeviceDetailsConnection.walletInterface?.queryAgreement("{\"useCase\"=\"WALLET\", \"intentType\"=\"getDeviceBindingDetails\"}") ?: ""
        } catch (e: Exception) {
            InstrumentUtil.addMetricEvent(
                "Error",
                "IncompatibleMShopVersion",
                "getDeviceDetailsMshopNotInstalled",
                e.stackTrace.toList().toString()
            )
            ""
        }
    }

    fun matchesSignature(expectedSignature: String, signature: Signature): Boolean {
        return try {
            expectedSignature.equals(getCertificateDigest(signature, "SHA-256"), ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The signature bytes are parsed as an X.509 certificate, and its encoded form is digested and
     * hex-encoded; any parse error becomes false in matchesSignature.
     */
    fun getCertificateDigest(signature: Signature, algorithm: String): String? {
        val signatureBytes = signature.toByteArray()
        val certFactory = CertificateFactory.getInstance("X.509")
        val certificate = ByteArrayInputStream(signatureBytes).use { inputStream ->
            certFactory.generateCertificate(inputStream)
        }
        val encodedCert = certificate.encoded
        val messageDigest = MessageDigest.getInstance(algorithm)
        return toHexString(messageDigest.digest(encodedCert))
    }

    fun toHexString(bytes: ByteArray?): String? {
        // Two uppercase hex digits per byte: bytes 0x0A and 0xFF give "0AFF", and null stays null.
        return bytes?.joinToString("") { "%02X".format(it) }
    }
}

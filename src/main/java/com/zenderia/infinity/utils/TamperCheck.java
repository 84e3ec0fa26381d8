package com.zenderia.infinity.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * APK signature (tamper) check: the SHA-256 of every certificate the installed package is signed
 * with must be the release certificate's. The release key is not part of this tree, so a build
 * signed with any other key (debug, test, resigned APK) fails the check.
 */
public final class TamperCheck {

    /** SHA-256 (hex) of the release signing certificate; to be filled in by the holder of that key. */
    private static final String RELEASE_CERT_SHA256 = "";

    public boolean isSignatureValid(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
        SigningInfo signingInfo = info.signingInfo;
        Signature[] signatures = signingInfo == null ? null : signingInfo.getApkContentsSigners();
        if (signatures == null || signatures.length == 0 || RELEASE_CERT_SHA256.isEmpty()) {
            return false;
        }
        for (Signature signature : signatures) {
            if (!RELEASE_CERT_SHA256.equals(sha256(signature.toByteArray()))) {
                return false;
            }
        }
        return true;
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

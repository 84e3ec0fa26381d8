/*
 * Builds or reuses the remote configuration manager for one app id, tags it with device and app
 * attributes, and supplies the bundled JSON default configuration. The merchant id comes from the
 * caller's override, or else from the "lpaconfig" shared preferences. Whichever id is chosen is
 * written back to those preferences before the manager is created, so later calls without an
 * override reuse it. AppConfigManager calls getRemoteConfigManager both to sync and to read, and
 * calls readDefaultConfig for its fallback.
 */
package com.amazon.android.apay.commonlibrary.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.amazon.android.apay.commonlibrary.interfaces.model.AppClientInfo;
import com.amazon.android.apay.commonlibrary.interfaces.model.AppVersionInfo;
import com.amazon.android.apay.commonlibrary.interfaces.model.RemoteConfigSpec;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import kotlin.io.CloseableKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoader {
    public static final ConfigLoader INSTANCE = new ConfigLoader();

    public final RemoteConfigurationManager getRemoteConfigManager(Context context, String merchantIdOverride) throws IOException, JSONException {
        RemoteConfigurationManager configManager = RemoteConfigurationManager.getInstance("arn:aws:remote-config:REGION:ACCOUNT_ID:appConfig:APP_CONFIG_ID");
        // Once a manager exists for this app id it is returned unchanged, so the override and the
        // attributes below take effect only when no manager exists yet.
        if (configManager != null) {
            return configManager;
        }
        // A null override falls back to the stored id, which is "ALL" when nothing was saved. For
        // example, a first call with null stores "ALL" and tags the manager with it.
        String merchantId = merchantIdOverride == null ? getStoredMerchantId(context) : merchantIdOverride;
        AppVersionInfo appVersionInfo = MShopUtil.getAppVersionInfo(context);
        boolean isMshop = appVersionInfo.isMshop;

        Integer majorVersion = appVersionInfo.majorVersion;
        Integer releaseVersion = appVersionInfo.releaseVersion;
        Integer patchVersion = appVersionInfo.patchVersion;
        Integer flavorVersion = appVersionInfo.flavorVersion;
        AppClientInfo appClientInfo = new AppClientInfo(isMshop, merchantId, "Android", Build.VERSION.RELEASE, Build.VERSION.SDK_INT, majorVersion, releaseVersion, patchVersion, flavorVersion, "L.1.3.5");
        RemoteConfigSpec spec = new RemoteConfigSpec("arn:aws:remote-config:REGION:ACCOUNT_ID:appConfig:APP_CONFIG_ID", "defaultArcusConfig.json", "UTF-8");
        String clientMerchantId = appClientInfo.merchantId;
        SharedPreferences preferences = context.getSharedPreferences("lpaconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("merchant_id", clientMerchantId);
        editor.apply();
        // The default configuration is parsed before creation, so a missing or malformed asset
        // throws here and no manager is built, even though the merchant id has already been saved.
        RemoteConfigurationManager remoteConfigManager = RemoteConfigurationManager.forAppId(context, spec.appId).withDefaultConfiguration(readDefaultConfig(context, spec)).createOrGet();
        // Records the client details as ten named attributes on the manager, all read from the
        // AppClientInfo built above.
        remoteConfigManager.openAttributes().addAttribute("is_mshop", Boolean.valueOf(appClientInfo.isMshop));
        remoteConfigManager.openAttributes().addAttribute("merchant_id", appClientInfo.merchantId);
        remoteConfigManager.openAttributes().addAttribute("os", appClientInfo.os);
        remoteConfigManager.openAttributes().addAttribute("os_release_version", appClientInfo.osReleaseVersion);
        remoteConfigManager.openAttributes().addAttribute("os_sdk_version", appClientInfo.osSdkVersion);
        remoteConfigManager.openAttributes().addAttribute("mshop_major_version", appClientInfo.mshopMajorVersion);
        remoteConfigManager.openAttributes().addAttribute("mshop_release_version", appClientInfo.mshopReleaseVersion);
        remoteConfigManager.openAttributes().addAttribute("mshop_patch_version", appClientInfo.mshopPatchVersion);
        remoteConfigManager.openAttributes().addAttribute("mshop_flavor_version", appClientInfo.mshopFlavorVersion);
        remoteConfigManager.openAttributes().addAttribute("super_sdk_version", appClientInfo.superSdkVersion);
        return remoteConfigManager;
    }

    public final String getStoredMerchantId(Context context) {
        // Returns "ALL" when nothing has been saved under "merchant_id".
        return context.getSharedPreferences("lpaconfig", Context.MODE_PRIVATE).getString("merchant_id", "ALL");
    }

    public final JSONObject readDefaultConfig(Context context, RemoteConfigSpec spec) throws IOException, JSONException {
        InputStream stream = context.getApplicationContext().getAssets().open(spec.assetFileName);
        // "\\A" makes the scanner return the whole asset as a single token
        Scanner scanner = new Scanner(stream, spec.charsetName).useDelimiter("\\A");
        String content;
        try {
            // An empty asset yields an empty string, which the JSONObject constructor rejects with
            // JSONException.
            content = scanner.hasNext() ? scanner.next() : "";
        } catch (Throwable th) {
            // Kotlin's closeFinally closes the scanner, and with it the asset stream, on both
            // paths. On failure, any error from closing is attached as suppressed to the original
            // throwable.
            CloseableKt.closeFinally(scanner, th);
            throw th;
        }
        CloseableKt.closeFinally(scanner, null);
        return new JSONObject(content);
    }
}

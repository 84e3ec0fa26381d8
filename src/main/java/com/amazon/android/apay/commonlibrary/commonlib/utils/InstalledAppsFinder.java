/*
 * Lists the installed apps that can handle a given intent. For each matching activity it returns
 * an AppDetails holding the package name, display label and version name, all looked up through
 * PackageManager.
 */
package com.amazon.android.apay.commonlibrary.commonlib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.amazon.android.apay.commonlibrary.interfaces.model.AppDetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstalledAppsFinder {
    public static final InstalledAppsFinder INSTANCE = new InstalledAppsFinder();

    public final List queryAppDetails(Context context, Intent intent) throws PackageManager.NameNotFoundException {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that support
        // CATEGORY_DEFAULT are matched.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 65536);
        ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        // There is one entry per resolved activity, so a package with two matching activities
        // appears twice. If a package is removed between the query and the lookup, getPackageInfo
        // throws NameNotFoundException and the whole list is lost.
        for (final ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.packageName;

            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            collection.add(new AppDetails(packageName, context.getPackageManager().getApplicationLabel(applicationInfo).toString(), packageInfo.versionName.toString()));
        }
        return collection;
    }
}

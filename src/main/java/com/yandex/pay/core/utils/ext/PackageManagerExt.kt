/*
 * Wraps four PackageManager lookups so callers pass plain numeric flags on any API level. On
 * Android 13 (TIRAMISU) and later, each one wraps the flags in the typed flags object that the
 * newer overloads take. Below that, it calls the deprecated int overload with the warning
 * suppressed. The lookups' own results and exceptions pass through unchanged.
 */
package com.yandex.pay.core.utils.ext

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * queryIntentActivities with the flags type of the running API level.
 */
internal fun PackageManager.getIntentActivitiesCompat(intent: Intent, flags: Long = 0L): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags))
    } else {
        // The int overload takes Int, so the Long flags are narrowed and any bits above the low 32
        // are lost.
        @Suppress("DEPRECATION")
        queryIntentActivities(intent, flags.toInt())
    }

/**
 * Throws NameNotFoundException when the package is not installed.
 */
internal fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int = 0): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The typed wrappers take Long, so the Int flags are widened.
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getApplicationInfo(packageName, flags)
    }

/**
 * Throws NameNotFoundException when the package is not installed.
 */
internal fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }

/**
 * Null when no service matches the intent.
 */
internal fun PackageManager.resolveServiceCompat(intent: Intent, flags: Int = 0): ResolveInfo? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        resolveService(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        resolveService(intent, flags)
    }

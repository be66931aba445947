/*
 * Decides whether a given host app may be started natively for payment. At construction it asks
 * the package manager once for activities that handle the Pay SDK action. For each request,
 * checkHost searches that list and requires the package to be present and enabled, to declare a
 * version in its meta-data, to be signed with an expected fingerprint and to meet the minimum
 * version. Only when every check passes is a NativeStrategy returned; otherwise the result is
 * null.
 */
package com.yandex.pay.internal.strategy.yandex

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.text.TextUtils
import com.yandex.pay.core.network.models.features.FeatureFlag
import com.yandex.pay.core.utils.ext.DebugLog
import com.yandex.pay.core.utils.ext.getIntentActivitiesCompat
import com.yandex.pay.data.redirection.models.HostApp
import com.yandex.pay.internal.strategy.PaymentStrategy
import com.yandex.pay.internal.strategy.utils.StrategyUtils
import com.yandex.pay.internal.strategy.yandex.utils.PayHostInfo

internal class NativeStrategyProvider(
    context: Context,
    private val requiredFeatureFlags: Set<FeatureFlag>,
) {
    private val packageManager = context.packageManager

    /**
     * The list is resolved once per provider instance with GET_META_DATA, so each applicationInfo
     * carries its metaData. Later installs or removals are not seen.
     */
    private val installedPayHosts: List<ResolveInfo> =
        packageManager.getIntentActivitiesCompat(
            Intent(PAYMENT_SDK_INTENT),
            PackageManager.GET_META_DATA.toLong(),
        )

    fun getStrategy(priority: Int, requiredHostApp: HostApp): PaymentStrategy? {
        val payHostInfo = checkHost(priority, requiredHostApp)
        return if (payHostInfo != null) {
            NativeStrategy(payHostInfo, emptyList(), requiredFeatureFlags)
        } else {
            null
        }
    }

    private fun checkHost(priority: Int, requiredHostApp: HostApp): PayHostInfo? {
        try {
            // Matching is by application package name, and find takes the first activity if
            // several from one package resolve.
            val resolveInfo = installedPayHosts
                .find { TextUtils.equals(requiredHostApp.packageName, it.activityInfo.applicationInfo.packageName) }
            if (resolveInfo == null) return null

            val hostApp = resolveInfo.activityInfo.applicationInfo

            if (!hostApp.enabled) return null
            val metaData = hostApp.metaData ?: return null
            if (!metaData.containsKey(PAYMENT_SDK_META_VERSION)) return null

            // A null fingerprint set rejects the host, and a single match among the expected
            // fingerprints is enough.
            val extractedFingerprints =
                StrategyUtils.extractFingerprints(packageManager, hostApp.packageName) ?: return null
            val containsRequiredFingerprint = requiredHostApp.fingerprints.any { extractedFingerprint ->
                extractedFingerprint in extractedFingerprints
            }
            if (!containsRequiredFingerprint) return null

            val paySdkVersion = metaData.getInt(PAYMENT_SDK_META_VERSION)
            // Example: with a required minimum of 3, a host at version 4 passes with no feature
            // flags. Once any flag is required, computeMinPaySdkVersion raises the minimum to 5
            // and the host fails.
            val minPaySdkVersion = computeMinPaySdkVersion(requiredHostApp.minPaySdkVersionForRedirect, requiredFeatureFlags)
            val isSupported = paySdkVersion>= minPaySdkVersion
            if (!isSupported) return null

            return PayHostInfo(
                packageStartIntent = resolveInfo.activityInfo.toStartIntent(),
                packageName = resolveInfo.activityInfo.packageName,
                paySdkVersion = paySdkVersion,
                priority = priority,
            )
        } catch (e: Exception) {
            // Any exception during these checks is logged, and the host is treated as absent.
            DebugLog.e(TAG, "Error resolving Pay host '${requiredHostApp.packageName}': ${e.message}")
        }
        return null
    }

    /**
     * Setting the component makes the Intent explicit, so it targets this exact activity.
     */
    private fun ActivityInfo.toStartIntent() = Intent(PAYMENT_SDK_INTENT).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        val androidApp = applicationInfo
        component = ComponentName(androidApp.packageName, this@toStartIntent.name)
    }

    private companion object {
        const val TAG = "YANDEX_PAY"

        const val PAYMENT_SDK_INTENT = "com.yandex.pay.PAYMENT"

        const val PAYMENT_SDK_META_VERSION = "com.yandex.pay.VERSION"

        const val API_LEVEL_WEB = 5

        fun computeMinPaySdkVersion(minPaySdkVersion: Int, requiredFeatureFlags: Set<FeatureFlag>): Int {
            return if (requiredFeatureFlags.isNotEmpty()) {
                maxOf(minPaySdkVersion, API_LEVEL_WEB)
            } else {
                minPaySdkVersion
            }
        }
    }
}

/*
 * Checks whether an installed account-manager host app qualifies for the payment redirect and, if
 * it does, builds an AccountManagerStrategy for it. The constructor queries the package manager
 * once for activities that handle the YA_PAY action, and every later checkHost call filters that
 * cached list. checkHost applies its tests in order: package name, enabled state, version
 * metadata, a shared signing fingerprint and a minimum internal version. Any failed test or
 * exception gives null. getStrategy also needs a CLIENT_ID entry in the calling app's own manifest
 * metadata.
 */
package com.yandex.pay.internal.strategy.accountmanager

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.text.TextUtils
import com.yandex.pay.core.utils.ext.DebugLog
import com.yandex.pay.core.utils.ext.getApplicationInfoCompat
import com.yandex.pay.core.utils.ext.getIntentActivitiesCompat
import com.yandex.pay.data.redirection.models.HostApp
import com.yandex.pay.internal.strategy.PaymentStrategy
import com.yandex.pay.internal.strategy.accountmanager.utils.AmHostInfo
import com.yandex.pay.internal.strategy.utils.StrategyUtils

internal class AccountManagerStrategyProvider(
    context: Context
) {

    private val context = context
    private val packageManager: PackageManager = this.context.packageManager
    private val installedAmHosts: List<ResolveInfo>

    init {
        val amPayIntent = Intent(AM_PAY_INTENT)
        // GET_META_DATA makes the package manager fill applicationInfo.metaData, which checkHost
        // reads. Without it, that metadata would come back null and no host would pass.
        installedAmHosts = packageManager.getIntentActivitiesCompat(amPayIntent, PackageManager.GET_META_DATA.toLong())
    }

    @Suppress("TooGenericExceptionCaught")
    private fun checkHost(
        priority: Int,
        requiredHostApp: HostApp
    ): AmHostInfo? {
        try {
            // Only the first resolved activity whose application package matches is checked.
            val amInfo = installedAmHosts.find {
                TextUtils.equals(
                    requiredHostApp.packageName,
                    it.activityInfo.applicationInfo.packageName
                )
            } ?: return null

            val appInfo = amInfo.activityInfo.applicationInfo

            if (!appInfo.enabled) {
                // application must be enabled: enabledSetting = true || enabled in manifest
                return null
            }

            val meta = appInfo.metaData ?: return null
            // Only the presence of META_AM_VERSION is checked, and its value is never read. The
            // internal version is the one that gets compared.
            if (!meta.containsKey(META_AM_VERSION)) return null
            if (!meta.containsKey(META_AM_INTERNAL_VERSION)) return null

            val packageName = appInfo.packageName
            val fingerprints = StrategyUtils.extractFingerprints(
                packageManager,
                packageName
            ) ?: return null

            // The host passes if any one required fingerprint appears among the installed
            // package's fingerprints. A null result from extractFingerprints has already rejected
            // it.
            requiredHostApp.fingerprints.find { fingerprints.contains(it) } ?: return null

            val amInternalVersion = meta.getInt(META_AM_INTERNAL_VERSION)
            // The host's minimum is raised to at least MIN_AM_INTERNAL_VERSION. For example, a
            // minimum of 70000 becomes 74306, so a host at 74305 is rejected, and a minimum of
            // 80000 stays 80000.
            if (amInternalVersion < requiredHostApp.minAmVersionForRedirect.computeMinAmVersion()) {
                return null
            }

            return AmHostInfo(amInfo.activityInfo.packageName, amInternalVersion, priority)
        } catch (e: Exception) {
            DebugLog.e("YANDEX_PAY", "Error resolving AM host '${requiredHostApp.packageName}': ${e.message}")
        }
        return null
    }

    fun getStrategy(priority: Int, requiredHostApp: HostApp): PaymentStrategy? {
        val validAmHost = checkHost(priority, requiredHostApp)
            ?: return null
        // The client id comes from the embedding app's manifest, not from the host. If the
        // metadata or the key is missing, no strategy is made.
        val clientId = packageManager.getApplicationInfoCompat(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.yandex.auth.CLIENT_ID")
        clientId ?: return null

        return AccountManagerStrategy(
            amHostInfo = validAmHost,
            availablePackagesNames = emptyList(),
            clientId = clientId
        )
    }

    private companion object {
        private const val AM_PAY_INTENT = "com.yandex.passport.action.YA_PAY"
        private const val META_AM_VERSION = "com.yandex.auth.VERSION"
        private const val META_AM_INTERNAL_VERSION = "com.yandex.auth.INTERNAL_VERSION"
        private const val MIN_AM_INTERNAL_VERSION = 74306

        /**
         * Returns the larger of the host's own minimum and the floor.
         */
        private fun Int.computeMinAmVersion(): Int {
            return maxOf(this, MIN_AM_INTERNAL_VERSION)
        }
    }
}

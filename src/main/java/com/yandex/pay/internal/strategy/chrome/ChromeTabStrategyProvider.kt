/*
 * Picks an installed browser package that can host a Custom Tabs session and builds a
 * ChromeTabStrategy around it. getStrategy runs two queries for activities that handle a VIEW
 * intent on TEST_WEB_URI, one with MATCH_ALL and one without that flag. It keeps only packages
 * that also expose the Custom Tabs service and orders them by PRIORITY_PACKAGES. The first package
 * from the MATCH_ALL list wins, and the second list is only a fallback.
 */
package com.yandex.pay.internal.strategy.chrome

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

import com.yandex.pay.core.utils.ext.getApplicationInfoCompat
import com.yandex.pay.core.utils.ext.getIntentActivitiesCompat
import com.yandex.pay.core.utils.ext.resolveServiceCompat
import com.yandex.pay.internal.strategy.PaymentStrategy

internal class ChromeTabStrategyProvider(
    private val context: Context,
) {

    /**
     * Returns null if no package survives filtering, or if this app's manifest metadata has no
     * "com.yandex.auth.CLIENT_ID" string.
     */
    fun getStrategy(): PaymentStrategy? {
        val allWebClients = getActionViewActivities()
        val allDefaultWebClients = getActionViewDefaultActivities()
        val suppliedActivities = filterBySupport(allWebClients)
        val defaultSupportedActivities = filterBySupport(allDefaultWebClients)
        // sortedBy is stable, so packages with equal priority keep the order the package manager
        // returned. Only this ordered list is handed to ChromeTabStrategy.
        val orderedWebClients = sortByPriority(suppliedActivities).map { it.activityInfo.packageName }
        val orderedDefaultSupportedActivities = sortByPriority(defaultSupportedActivities)
        val packageName =
            orderedWebClients.firstOrNull() ?: orderedDefaultSupportedActivities.firstOrNull()?.activityInfo?.packageName
            ?: return null
        // The metadata is read from this app's own package, not from the chosen browser.
        val appInfo = context.packageManager.getApplicationInfoCompat(
            context.packageName, PackageManager.GET_META_DATA
        )
        val client = appInfo.metaData?.getString("com.yandex.auth.CLIENT_ID") ?: return null
        return ChromeTabStrategy(packageName, orderedWebClients, client)
    }

    // Keeps only the apps that provide a Custom Tabs service
    private fun filterBySupport(infos: List<ResolveInfo>) = infos.filter { info ->
        val checkIntent = Intent().apply {
            action = "android.support.customtabs.action.CustomTabsService"
            setPackage(info.activityInfo.packageName)
        }
        // A non-null resolution means the package declares a service for the Custom Tabs action.
        context.packageManager.resolveServiceCompat(checkIntent) != null
    }

    private fun getActionViewActivities(): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(TEST_WEB_URI))
        // MATCH_ALL also returns activities that the default-only query below would leave out.
        return context.packageManager.getIntentActivitiesCompat(intent, PackageManager.MATCH_ALL.toLong())
    }

    private fun getActionViewDefaultActivities(): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(TEST_WEB_URI))
        return context.packageManager.getIntentActivitiesCompat(intent)
    }

    // Packages missing from PRIORITY_PACKAGES go last
    private fun sortByPriority(infos: List<ResolveInfo>) = infos.sortedBy { info ->
        PRIORITY_PACKAGES.firstOrNull { it.packageName == info.activityInfo?.packageName }?.priorityOrder
            ?: Int.MAX_VALUE
    }

    private data class PriorityPackage(
        val packageName: String,
        val priorityOrder: Int
    )

    private companion object {

        /**
         * IMPOSTER_APP sorts after the three ranked packages but before unlisted ones, which get
         * Int.MAX_VALUE. For example, [unlisted, IMPOSTER_APP, BROWSER_APP] becomes [BROWSER_APP,
         * IMPOSTER_APP, unlisted].
         */
        val PRIORITY_PACKAGES = listOf(
            PriorityPackage(SEARCH_APP, 0),
            PriorityPackage(BROWSER_APP, 1),
            PriorityPackage(START_APP, 2),
            PriorityPackage(IMPOSTER_APP, Int.MAX_VALUE / 2)
        )

        @Deprecated("before new strategy")
        const val SEARCH_APP = "com.yandex.searchapp"

        @Deprecated("before new strategy")
        const val BROWSER_APP = "com.yandex.browser"

        @Deprecated("before new strategy")
        const val START_APP = "ru.yandex.searchplugin"

        @Deprecated("before new strategy")
        const val IMPOSTER_APP = "com.android.chrome"

        @Deprecated("before new strategy")
        const val TEST_WEB_URI = "https://yandex.ru"
    }
}

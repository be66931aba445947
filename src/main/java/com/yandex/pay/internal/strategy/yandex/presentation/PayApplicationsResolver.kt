/*
 * Discovers installed apps that can take over a payment. It queries activities that handle the
 * payment action, together with their meta-data, and keeps only apps that pass every check: not
 * the caller, on a fixed allow-list, enabled, declaring the SDK version meta-data key, and signed
 * by a certificate whose SHA-1 hex matches a pinned fingerprint. Each app that passes becomes a
 * PayApplication with an explicit start intent, its declared SDK version and its allow-list
 * priority. An exception while checking one candidate drops only that candidate, so find() returns
 * a possibly empty list rather than failing.
 */
package com.yandex.pay.internal.strategy.yandex.presentation

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.text.TextUtils
import com.yandex.pay.core.utils.ext.getIntentActivitiesCompat
import com.yandex.pay.core.utils.ext.getPackageInfoCompat
import com.yandex.pay.core.utils.ext.toHex
import java.security.MessageDigest

internal class PayApplicationsResolver(
    private val clientPackageName: String,
    private val packageManager: PackageManager
) {

    /**
     * Find applications from white list
     */
    fun find(): List<PayApplication> =
        paymentIntentActivities()
            .mapNotNull { resolveInfo ->
                try {
                    val applicationInfo = resolveInfo.activityInfo.applicationInfo
                    // Skips the client's own package so the SDK never offers the calling app as a
                    // handler for its own payment.
                    if (TextUtils.equals(applicationInfo.packageName, clientPackageName)) {
                        return@mapNotNull null
                    }
                    // Matches by exact package name, and the match also supplies the priority used
                    // below; packages outside the list are dropped here.
                    val allowedApp = ALLOWED_PACKAGES.find {
                        TextUtils.equals(applicationInfo.packageName, it.packageName)
                    } ?: return@mapNotNull null
                    if (!applicationInfo.enabled) return@mapNotNull null
                    // metaData is filled only because paymentIntentActivities requests
                    // GET_META_DATA; an app that declares no meta-data yields null and is skipped.
                    val meta = applicationInfo.metaData ?: return@mapNotNull null
                    val packageName = applicationInfo.packageName
                    // The version key must be present, because Bundle.getInt below would otherwise
                    // silently return 0.
                    if (!meta.containsKey(PAYMENT_SDK_META_VERSION)) {
                        return@mapNotNull null
                    }
                    // A null list means the signatures could not be read, so the app is excluded,
                    // as is one whose digests lack the pinned fingerprint.
                    val fingerprints = extractFingerprints(packageName) ?: return@mapNotNull null
                    if (!fingerprints.contains(ALLOWED_SIGNATURE_FINGERPRINT)) {
                        return@mapNotNull null
                    }
                    PayApplication(
                        packageStartIntent = toStartIntent(resolveInfo.activityInfo),
                        packageName = resolveInfo.activityInfo.packageName,
                        paySdkVersion = meta.getInt(PAYMENT_SDK_META_VERSION),
                        priority = allowedApp.priorityOrder
                    )
                } catch (e: Exception) {
                    // Catches failures for this one entry so a malformed package cannot abort the
                    // whole scan.
                    null
                }
            }

    /**
     * App package and its priority order
     */
    private data class AllowedPackage(val packageName: String, val priorityOrder: Int)

    /**
     * Converts each certificate digest to hex for comparison; any exception from reading package
     * info, including the non-null assertions on missing signing data, becomes null.
     */
    private fun extractFingerprints(packageName: String): List<String>? = try {
        getApplicationSignatureDigest(packageManager, packageName).map { signature ->
            signature.toHex()
        }
    } catch (e: Exception) {
        null
    }

    private fun getApplicationSignatureDigest(packageManager: PackageManager, packageName: String): kotlin.collections.List<ByteArray> {
        var sha1: MessageDigest
        val list = ArrayList<ByteArray>()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val sInfo = packageManager.getPackageInfoCompat(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!
            // With several signers, every current signer is hashed; with one signer, the
            // certificate history is hashed, so a rotated key whose lineage includes the pinned
            // certificate still matches.
            if (sInfo.hasMultipleSigners()) {
                val signers = sInfo.apkContentsSigners
                for (signature in signers) {
                    // Uses a fresh digest per certificate; "SHA" is the JCA alias for SHA-1, which
                    // gives 20-byte digests.
                    sha1 = MessageDigest.getInstance("SHA")
                    sha1.update(signature.toByteArray())
                    list.add(sha1.digest())
                }
            } else {
                val signers = sInfo.signingCertificateHistory
                for (signature in signers) {
                    sha1 = MessageDigest.getInstance("SHA")
                    sha1.update(signature.toByteArray())
                    list.add(sha1.digest())
                }
            }
        } else {
            val sigs = packageManager.getPackageInfoCompat(packageName, PackageManager.GET_SIGNATURES).signatures!!
            for (sig in sigs) {
                sha1 = MessageDigest.getInstance("SHA")
                sha1.update(sig.toByteArray())
                list.add(sha1.digest())
            }
        }
        return list
    }

    /**
     * Implicit query on the payment action; GET_META_DATA is what makes applicationInfo.metaData
     * available to find().
     */
    private fun paymentIntentActivities(): List<ResolveInfo> =
        Intent(PAYMENT_SDK_INTENT).let { intent ->
            packageManager.getIntentActivitiesCompat(intent, PackageManager.GET_META_DATA.toLong())
        }

    /**
     * The explicit component pins the intent to the exact activity that was checked, so launching
     * it cannot resolve to another app that handles the same action.
     */
    private fun toStartIntent(
        activityInfo: ActivityInfo
    ): Intent = Intent(PAYMENT_SDK_INTENT).apply {
        val name = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
        addCategory(Intent.CATEGORY_DEFAULT)
        component = name
    }

    companion object {
        private const val PAYMENT_SDK_INTENT = "com.yandex.pay.PAYMENT"
        private const val PAYMENT_SDK_META_VERSION = "com.yandex.pay.VERSION"
        // SHA-1 fingerprint of the signing certificate an allowed app must have
        private const val ALLOWED_SIGNATURE_FINGERPRINT = "5D224274D9377C35DA777AD934C65C8CCA6E7A20"
        private const val TEST_APP = "com.yandex.pay.classic.sample"
        private const val BANK_APP = "com.yandex.bank"
        private const val BANK_APP_DEV = "com.yandex.bank.dev"
        private const val SEARCH_APP = "com.yandex.searchapp"
        private const val SEARCH_APP_BETA = "com.yandex.searchapp.beta"
        private const val SEARCH_APP_CANARY = "com.yandex.searchapp.canary"
        private const val BRO_APP = "com.yandex.browser"
        private const val BRO_APP_BETA = "com.yandex.browser.beta"
        private const val BRO_APP_ALPHA = "com.yandex.browser.alpha"
        private const val BRO_APP_CANARY = "com.yandex.browser.canary"
        private const val BRO_APP_BROTEAM = "com.yandex.browser.broteam"
        private const val START_APP = "ru.yandex.searchplugin"
        private const val START_APP_BETA = "ru.yandex.searchplugin.beta"
        private const val START_APP_CANARY = "ru.yandex.searchplugin.canary"

        /**
         * Package names with their priority orders: the sample app has 0, the bank apps 1 and the
         * rest 2. Lookup scans in list order and the first hit wins.
         */
        private val ALLOWED_PACKAGES = listOf(
            // Sample app
            AllowedPackage(TEST_APP, 0),
            // Bank apps
            AllowedPackage(BANK_APP, 1),
            AllowedPackage(BANK_APP_DEV, 1),
            // Search, browser and start apps
            AllowedPackage(SEARCH_APP, 2),
            AllowedPackage(SEARCH_APP_BETA, 2),
            AllowedPackage(SEARCH_APP_CANARY, 2),
            AllowedPackage(BRO_APP, 2),
            AllowedPackage(BRO_APP_BETA, 2),
            AllowedPackage(BRO_APP_ALPHA, 2),
            AllowedPackage(BRO_APP_CANARY, 2),
            AllowedPackage(BRO_APP_BROTEAM, 2),
            AllowedPackage(START_APP, 2),
            AllowedPackage(START_APP_BETA, 2),
            AllowedPackage(START_APP_CANARY, 2),
        )
    }
}

/*
 * Opens a bank app or the bank's web client for an SBP QR payment link and reports which route
 * started. launchBank tries the native route first and the web route only after it fails,
 * returning null when neither starts an activity. Activities start from the injected application
 * context, so every intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.yandex.pay.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.core.di.context.ApplicationContext
import javax.inject.Inject

internal class SbpBankLauncher @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    enum class LaunchedSchema(val schemaName: String) {
        NATIVE("native"),
        WEB("web"),
    }

    internal fun launchBank(
        bank: AvailablePaymentsBank,
        qrUrl: String
    ): LaunchedSchema? {
        return when {
            launchNativeBank(bank, qrUrl) -> LaunchedSchema.NATIVE
            launchWebBank(bank, qrUrl) -> LaunchedSchema.WEB
            else -> null
        }
    }

    /**
     * Appends the QR link's path, as already-encoded text, to the web client URL, keeping that
     * URL's scheme and host and dropping the QR link's own host and query.
     */
    private fun String.buildWebUrlIntentData(qrUrl: String): Uri {
        val qrPath = qrUrl.toUri().path

        return toUri()
            .buildUpon()
            .appendEncodedPath(qrPath)
            .build()
    }

    private fun launchNativeBank(
        bank: AvailablePaymentsBank,
        qrUrl: String
    ): Boolean {
        val webClientUrl = bank.data.launcherWebClientUrl
        // A missing flag counts as inactive, so the web client URL is used only when the flag is
        // explicitly true.
        val isWebClientActive = bank.data.isWebClientActive ?: false
        // With no package name, the native attempt fails and the web client is tried next.
        val bankPackageName = bank.data.bankPackageName ?: return false
        val bankScheme = bank.data.launcherScheme

        val intent = Intent().apply {
            setPackage(bankPackageName.value)
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // In case bank has webClientUrl - let's launch it
        if (webClientUrl != null && isWebClientActive) {
            // The intent still targets the bank's package, so this URL opens only inside that
            // bank's app; failure falls through to the deeplink.
            intent.data = webClientUrl.id.buildWebUrlIntentData(qrUrl)
            if (tryToLaunch(intent)) {
                return true
            }
        }

        return when {
            // Otherwise let's use bank's deeplink
            bankScheme != null -> {
                // Only the scheme is swapped for the bank's, keeping the QR link's host, path and
                // query.
                intent.data = qrUrl.toUri().buildUpon().scheme(bankScheme.scheme).build()
                tryToLaunch(intent)
            }
            else -> { // bank has packageName, but no link to launch - FAIL
                false
            }
        }
    }

    private fun launchWebBank(
        bank: AvailablePaymentsBank,
        qrUrl: String
    ): Boolean {
        val webClientUrl = bank.data.launcherWebClientUrl
        val isWebClientActive = bank.data.isWebClientActive

        return when {
            // This intent sets no package, so any app that handles the URL may open it.
            isWebClientActive == true && webClientUrl != null -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    webClientUrl.id.buildWebUrlIntentData(qrUrl)
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                try {
                    context.startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    // no app can handle the intent
                    false
                }
            }

            // FAIL - no web client available at all
            else -> false
        }
    }

    private fun tryToLaunch(intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // no app can handle the intent
            false
        }
    }
}

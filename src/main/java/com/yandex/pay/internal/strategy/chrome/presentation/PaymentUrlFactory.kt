/*
 * Builds the https applinks that pass a payment URL and session data to a mobile SDK page or to an
 * "am" page, and checks incoming links against the same shapes. Each create method picks a host
 * from the session's environment, formats it into a path template and appends query parameters.
 * The matching validate method rebuilds the expected scheme, host and path from an Environment and
 * requires the same mandatory parameters. The host constants and parameter keys are shared by both
 * sides, so changing a key or template changes what is produced and what is accepted together.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import android.net.Uri
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSession
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.core.network.models.environment.Environment

/**
 * Factory for creating and validating payment applinks.
 */
internal object PaymentUrlFactory {

    private const val MOBSDK_PATH_FORMAT = "https://mobsdk.%s/payment"

    private const val AM_PATH_FORMAT = "https://am.%s/open-payment"

    private const val PROD_LINK = "applink.pay.vendor.example"
    private const val SANDBOX_LINK = "applink.sandbox.pay.vendor.example"
    private const val STAGE_LINK = "applink.test.pay.vendor.example"

    private const val MOBSDK_LINK_KEY = "link"
    private const val MOBSDK_SESSION_ID_KEY = "sessionId"
    private const val MOBSDK_CLIENT_ID_KEY = "clientId"
    private const val MOBSDK_MERCHANT_ID_KEY = "merchantId"
    private const val MOBSDK_CONTRACT_VERSION_KEY = "contractVersion"
    private const val MOBSDK_METADATA_KEY = "metadata"

    private const val AM_LINK_KEY = "pay_url"
    private const val AM_SESSION_ID_KEY = "pay_session_id"

    private fun getPathByEnvironment(pathFormat: String, environment: YPayApiEnvironment): String {
        val host = when (environment) {
            YPayApiEnvironment.PROD -> PROD_LINK
            YPayApiEnvironment.SANDBOX -> SANDBOX_LINK
        }
        return String.format(pathFormat, host)
    }

    /**
     * DEV has no host of its own here, so DEV links are checked against the sandbox host.
     */
    private fun Environment.toYPayApiEnvironment() = when (this) {
        Environment.PROD -> YPayApiEnvironment.PROD
        Environment.DEV, Environment.SANDBOX -> YPayApiEnvironment.SANDBOX
    }

    fun createMobSdkApplink(
        clientId: String,
        paymentData: PaymentData.PaymentUrlFlowData,
        paymentSession: PaymentSession,
    ): String {
        val deepLink = Uri.parse(
            getPathByEnvironment(MOBSDK_PATH_FORMAT, paymentSession.sessionConfig.environment)
        ).buildUpon()

        // appendQueryParameter percent-encodes the value, so the whole payment URL travels as a
        // single parameter.
        deepLink.appendQueryParameter(MOBSDK_LINK_KEY, paymentData.paymentUrl)
        deepLink.appendQueryParameter(MOBSDK_SESSION_ID_KEY, paymentSession.sessionConfig.sessionId)
        deepLink.appendQueryParameter(MOBSDK_CLIENT_ID_KEY, clientId)
        deepLink.appendQueryParameter(MOBSDK_MERCHANT_ID_KEY, paymentSession.sessionConfig.merchantId.value)
        // The contract version is fixed here and is not taken from the caller.
        deepLink.appendQueryParameter(MOBSDK_CONTRACT_VERSION_KEY, "1.0.0")
        // Metadata is optional: it is added only when present, and validateMobSdkApplink does not
        // require it.
        paymentData.metadata?.value?.let { deepLink.appendQueryParameter(MOBSDK_METADATA_KEY, it) }

        return deepLink.build().toString()
    }

    fun validateMobSdkApplink(applink: String, environment: Environment): Boolean {
        val paySites = getPathByEnvironment(MOBSDK_PATH_FORMAT, environment.toYPayApiEnvironment())
        val uri = Uri.parse(applink)

        // Only scheme, host and path are compared with the expected string; each parameter only
        // has to be present, so an empty value still passes.
        return (uri.scheme + "://" + uri.host + uri.path == paySites) &&
            uri.getQueryParameter(MOBSDK_LINK_KEY) != null &&
            uri.getQueryParameter(MOBSDK_SESSION_ID_KEY) != null &&
            uri.getQueryParameter(MOBSDK_CLIENT_ID_KEY) != null &&
            uri.getQueryParameter(MOBSDK_MERCHANT_ID_KEY) != null &&
            uri.getQueryParameter(MOBSDK_CONTRACT_VERSION_KEY) != null
    }

    fun createAmApplink(
        paymentUrl: String,
        paymentSession: PaymentSession,
    ): String {
        val deepLink = Uri.parse(
            getPathByEnvironment(AM_PATH_FORMAT, paymentSession.sessionConfig.environment)
        ).buildUpon()

        deepLink.appendQueryParameter(AM_LINK_KEY, paymentUrl)
        deepLink.appendQueryParameter(AM_SESSION_ID_KEY, paymentSession.sessionConfig.sessionId)

        return deepLink.build().toString()
    }

    fun validateAmApplink(applink: String, environment: Environment): Boolean {
        val paySites = getPathByEnvironment(AM_PATH_FORMAT, environment.toYPayApiEnvironment())
        val uri = Uri.parse(applink)

        return (uri.scheme + "://" + uri.host + uri.path == paySites) &&
            uri.getQueryParameter(AM_LINK_KEY) != null &&
            uri.getQueryParameter(AM_SESSION_ID_KEY) != null
    }
}

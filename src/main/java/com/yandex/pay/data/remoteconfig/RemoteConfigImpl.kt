package com.yandex.pay.data.remoteconfig

import android.content.Context

import com.yandex.pay.SessionConfig
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.remoteconfig.RemoteConfig
import com.yandex.pay.core.utils.ext.isReleaseBuild
import com.yandex.varioqub.config.Varioqub
import com.yandex.varioqub.config.VarioqubSettings

import javax.inject.Inject

internal class RemoteConfigImpl @Inject constructor(
    @ApplicationContext context: Context,
    config: SessionConfig,
) : RemoteConfig() {

    /**
     * Runs on every construction. The module scopes this class per session, so Varioqub is
     * initialised once per session.
     */
    init {
        // Release builds use the prod client id, all others the debug one. Client features tag
        // requests with internal flag, SDK version, host package and merchant id.
        val varioqubSettings = VarioqubSettings
            .Builder(
                if (isReleaseBuild()) VARIOQUB_CLIENT_ID_PROD
                else VARIOQUB_CLIENT_ID_DEBUG
            )
            .withClientFeature(CLIENT_FEATURE_KEY_IS_INTERNAL, BuildConfig.IS_INTERNAL.toString())
            .withClientFeature("sdk_version", "2.3.5")
            .withClientFeature(CLIENT_FEATURE_KEY_HOST_APP_PACKAGE, context.applicationContext.packageName)
            .withClientFeature(CLIENT_FEATURE_KEY_MERCHANT_ID, config.merchantId.value)
            .build()

        // Must come before setDefaults, activateConfig and any getBoolean call below.
        Varioqub.init(varioqubSettings, VarioqubAdapter(), context)

        // Redirect is on by default and everything else off. The getters' fallback false applies
        // only when a key has neither a default nor a stored value.
        val defaultsMap = mapOf(
            REMOTE_CONFIG_REDIRECT_WEB_ONLY_KEY to false,
            REMOTE_CONFIG_REDIRECT_ENABLED_KEY to true,
            REMOTE_CONFIG_BANK_PAYMENT_TOKENS_ENABLED_KEY to false,
            REMOTE_CONFIG_NEW_BANK_PAYMENT_TOKENS_ENABLED_KEY to false,
        )
        Varioqub.setDefaults(defaultsMap)

        logCurrentConfig()

        // Activates values stored earlier. The fetch below passes no callback, and nothing here
        // activates its result.
        Varioqub.activateConfig()
        sync()
    }

    /**
     * Reads on every access, so callers see new values once a later activation happens.
     */
    override val redirectEnabled: Boolean get() = Varioqub.getBoolean(REMOTE_CONFIG_REDIRECT_ENABLED_KEY, false)

    override val webRedirectOnly: Boolean get() = Varioqub.getBoolean(REMOTE_CONFIG_REDIRECT_WEB_ONLY_KEY, false)

    override fun isUserSbpTokensEnabled(): Boolean {
        return Varioqub.getBoolean(REMOTE_CONFIG_BANK_PAYMENT_TOKENS_ENABLED_KEY, false)
    }

    override fun isNewSbpTokenPaymentEnabled(): Boolean {
        return Varioqub.getBoolean(REMOTE_CONFIG_NEW_BANK_PAYMENT_TOKENS_ENABLED_KEY, false)
    }

    private fun sync() {
        Varioqub.fetchConfig(null)
    }

    private fun logCurrentConfig() {}

    private companion object {
        const val TAG = "RemoteConfig"

        const val CLIENT_FEATURE_KEY_SDK_VERSION = "sdk_version"
        const val CLIENT_FEATURE_KEY_HOST_APP_PACKAGE = "host_app_package"
        const val CLIENT_FEATURE_KEY_IS_INTERNAL = "is_internal"
        const val CLIENT_FEATURE_KEY_MERCHANT_ID = "merchant_id"

        const val VARIOQUB_CLIENT_ID_PROD = "appmetrica.PROD_APP_ID"
        const val VARIOQUB_CLIENT_ID_DEBUG = "appmetrica.DEBUG_APP_ID"

        const val REMOTE_CONFIG_REDIRECT_WEB_ONLY_KEY = "redirect_web_only"
        const val REMOTE_CONFIG_REDIRECT_ENABLED_KEY = "redirect_enabled"
        const val REMOTE_CONFIG_BANK_PAYMENT_TOKENS_ENABLED_KEY = "user_bank_payment_tokens_enabled"
        const val REMOTE_CONFIG_NEW_BANK_PAYMENT_TOKENS_ENABLED_KEY = "user_new_bank_payment_token_enabled"
    }
}

/*
 * Exposes the SDK's remote feature flags by reading Varioqub values, and tracks whether the one
 * fetch started at construction has ended. The constructor configures Varioqub with client
 * features, registers defaults, activates any stored values and starts the fetch. The fetch
 * callbacks move a shared state flow from Loading to Finished or Failed. The synced function
 * suspends on that flow, so callers can read flags only after the fetch has settled. Each getter
 * reads Varioqub again on every access and does not cache.
 */
package com.yandex.pay.data.remoteconfig

import android.content.Context

import com.yandex.pay.SessionConfig
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.remoteconfig.RemoteConfig
import com.yandex.pay.core.utils.ext.isReleaseBuild
import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.remoteconfig.models.CashbackV2Config
import com.yandex.pay.core.remoteconfig.models.FlexFeatureConfig
import com.yandex.pay.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.core.remoteconfig.models.SbpConfig
import com.yandex.pay.core.remoteconfig.models.SuccessBannerConfig
import com.yandex.pay.core.remoteconfig.models.TrialToggleFeatureConfig
import com.yandex.pay.core.remoteconfig.models.UserDiscountConfig
import com.yandex.pay.core.remoteconfig.models.WebViewPaymentConfig
import com.yandex.varioqub.config.FetchError
import com.yandex.varioqub.config.OnFetchCompleteListener
import com.yandex.varioqub.config.Varioqub
import com.yandex.varioqub.config.VarioqubSettings

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Building an instance has side effects, because it initializes Varioqub and sends a network
 * fetch, so the number of instances depends on how the binding is scoped.
 */
internal class RemoteConfigImpl @Inject constructor(
    @ApplicationContext context: Context,
    config: SessionConfig,
) : RemoteConfig {

    /**
     * This is the single source of sync progress. The fetch callbacks write to it, and syncState
     * and synced read it.
     */
    private val syncStateFlow: MutableStateFlow<RemoteConfig.SyncState> by lazy {
        MutableStateFlow(RemoteConfig.SyncState.Initial)
    }

    init {
        // The client id depends on whether this is a release build. The internal flag, the host
        // app package and the merchant id go to Varioqub as client features.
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

        Varioqub.init(varioqubSettings, VarioqubAdapter(), context)

        // These defaults cover only the redirect and bank payment token keys. Any other key falls
        // back to the default argument passed to getBoolean.
        val defaultsMap = mapOf(
            REMOTE_CONFIG_REDIRECT_WEB_ONLY_KEY to false,
            REMOTE_CONFIG_REDIRECT_ENABLED_KEY to true,
            REMOTE_CONFIG_BANK_PAYMENT_TOKENS_ENABLED_KEY to false,
            REMOTE_CONFIG_NEW_BANK_PAYMENT_TOKENS_ENABLED_KEY to false,
        )
        // The defaults are set before activation and before the fetch, so these keys have values
        // before any fetched data exists.
        Varioqub.setDefaults(defaultsMap)

        logCurrentConfig()

        // Activates values stored earlier. The fetch below activates its result once it
        // succeeds.
        Varioqub.activateConfig()
        // Must run last, after init, defaults and activation, so that onSuccess activates the
        // fetched values on top of the ones already set up.
        sync()
    }

    override val syncState: StateFlow<RemoteConfig.SyncState>
        get() = syncStateFlow

    /**
     * Waits until the sync has ended, successfully or not; after a failure the stored or default
     * values are read.
     */
    override suspend fun <T> synced(config: RemoteConfig.() -> T): T? {
        // StateFlow always holds its current value, so if the sync has already ended, first
        // returns at once instead of suspending.
        syncState.first { it.isSyncFinished }
        return config()
    }

    /**
     * Like the other flag getters, this reads Varioqub on each access, so its value can change
     * after a fetch is activated.
     */
    override val cashbackV2Config: CashbackV2Config
        get() = CashbackV2Config(Varioqub.getBoolean(REMOTE_CONFIG_CASHBACK_V2_ENABLED_KEY, false))

    override val userDiscountConfig: UserDiscountConfig
        get() = UserDiscountConfig(Varioqub.getBoolean(REMOTE_CONFIG_SPLIT_DISCOUNT_ENABLED_KEY, false))

    override val trialToggleFeatureConfig: TrialToggleFeatureConfig
        get() = TrialToggleFeatureConfig(Varioqub.getBoolean(REMOTE_CONFIG_TRIAL_TOGGLE_ENABLED_KEY, false))

    override val flexFeatureConfig: FlexFeatureConfig
        get() = FlexFeatureConfig(cartAvailable = Varioqub.getBoolean(REMOTE_CONFIG_CART_AVAILABLE_KEY, false))

    // SBP payments follow the bank payment tokens flag.
    override val sbpConfig: SbpConfig
        get() = SbpConfig(isSbpFeatureEnabled = isUserSbpTokensEnabled())

    /**
     * Nothing here comes from Varioqub; every field is a fixed zero, an empty amount or an empty
     * string.
     */
    override val successBannerConfig: SuccessBannerConfig
        get() = SuccessBannerConfig(
            trialPeriod = 0L,
            plusPrice = FinancialAmount(),
            bonusPoints = 0L,
            withoutCardCashback = "",
            otherCashback = "",
        )

    /**
     * The retry settings are fixed constants: 3 retries with a 1000 ms timeout. They are not read
     * from remote config.
     */
    override val retryPolicyConfig: RetryPolicyConfig
        get() = RetryPolicyConfig(maxRetriesCount = DEFAULT_MAX_RETRIES_COUNT, retriesTimeoutMs = DEFAULT_RETRIES_TIMEOUT_MS)

    /**
     * Only forceWebViewPayment is read remotely; the user agent, client id and contract version
     * are always empty strings.
     */
    override val webViewPaymentConfig: WebViewPaymentConfig
        get() = WebViewPaymentConfig(
            forceWebViewPayment = Varioqub.getBoolean(REMOTE_CONFIG_FORCE_WEB_VIEW_PAYMENT_KEY, false),
            webViewUserAgent = "",
            webViewClientID = "",
            webViewContractVersion = "",
        )

    /**
     * Not part of the RemoteConfig interface, so only code that holds RemoteConfigImpl directly
     * can read this.
     */
    val redirectEnabled: Boolean get() = Varioqub.getBoolean(REMOTE_CONFIG_REDIRECT_ENABLED_KEY, false)

    val webRedirectOnly: Boolean get() = Varioqub.getBoolean(REMOTE_CONFIG_REDIRECT_WEB_ONLY_KEY, false)

    /**
     * The sbpConfig getter reads this same flag.
     */
    fun isUserSbpTokensEnabled(): Boolean {
        return Varioqub.getBoolean(REMOTE_CONFIG_BANK_PAYMENT_TOKENS_ENABLED_KEY, false)
    }

    fun isNewSbpTokenPaymentEnabled(): Boolean {
        return Varioqub.getBoolean(REMOTE_CONFIG_NEW_BANK_PAYMENT_TOKENS_ENABLED_KEY, false)
    }

    /**
     * Sets Loading before starting the fetch, so synced suspends from construction until one of
     * the callbacks below runs.
     */
    private fun sync() {
        syncStateFlow.value = RemoteConfig.SyncState.Loading
        Varioqub.fetchConfig(object : OnFetchCompleteListener {
            // Activation comes before Finished, so code resumed by synced already reads the
            // fetched values.
            override fun onSuccess() {
                Varioqub.activateConfig()
                syncStateFlow.value = RemoteConfig.SyncState.Finished
            }

            // On failure nothing is activated, so getters keep returning the values activated in
            // init or the defaults.
            override fun onError(message: String, error: FetchError) {
                syncStateFlow.value = RemoteConfig.SyncState.Failed
            }
        })
    }

    private fun logCurrentConfig() {}

    private companion object {
        const val TAG = "RemoteConfig"

        const val CLIENT_FEATURE_KEY_SDK_VERSION = "sdk_version"
        const val CLIENT_FEATURE_KEY_HOST_APP_PACKAGE = "host_app_package"
        const val CLIENT_FEATURE_KEY_IS_INTERNAL = "is_internal"
        const val CLIENT_FEATURE_KEY_MERCHANT_ID = "merchant_id"

        /**
         * These are passed as-is to the VarioqubSettings builder as the client id.
         */
        const val VARIOQUB_CLIENT_ID_PROD = "appmetrica.PROD_APP_ID"
        const val VARIOQUB_CLIENT_ID_DEBUG = "appmetrica.DEBUG_APP_ID"

        /**
         * Each key must match the flag name on the Varioqub side; a key it does not know reads as
         * its default.
         */
        const val REMOTE_CONFIG_REDIRECT_WEB_ONLY_KEY = "redirect_web_only"
        const val REMOTE_CONFIG_REDIRECT_ENABLED_KEY = "redirect_enabled"
        const val REMOTE_CONFIG_BANK_PAYMENT_TOKENS_ENABLED_KEY = "user_bank_payment_tokens_enabled"
        const val REMOTE_CONFIG_NEW_BANK_PAYMENT_TOKENS_ENABLED_KEY = "user_new_bank_payment_token_enabled"
        const val REMOTE_CONFIG_CASHBACK_V2_ENABLED_KEY = "cashback_v2_enabled"
        const val REMOTE_CONFIG_SPLIT_DISCOUNT_ENABLED_KEY = "split_discount_enabled"
        const val REMOTE_CONFIG_TRIAL_TOGGLE_ENABLED_KEY = "trial_toggle_enabled"
        const val REMOTE_CONFIG_CART_AVAILABLE_KEY = "flex_cart_available"
        const val REMOTE_CONFIG_FORCE_WEB_VIEW_PAYMENT_KEY = "force_web_view_payment"

        /**
         * These feed retryPolicyConfig only.
         */
        const val DEFAULT_MAX_RETRIES_COUNT = 3
        const val DEFAULT_RETRIES_TIMEOUT_MS = 1000L
    }
}

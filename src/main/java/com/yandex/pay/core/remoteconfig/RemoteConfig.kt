package com.yandex.pay.core.remoteconfig

import com.yandex.pay.core.remoteconfig.models.CashbackV2Config
import com.yandex.pay.core.remoteconfig.models.FlexFeatureConfig
import com.yandex.pay.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.core.remoteconfig.models.SbpConfig
import com.yandex.pay.core.remoteconfig.models.SuccessBannerConfig
import com.yandex.pay.core.remoteconfig.models.TrialToggleFeatureConfig
import com.yandex.pay.core.remoteconfig.models.UserDiscountConfig
import com.yandex.pay.core.remoteconfig.models.WebViewPaymentConfig
import kotlinx.coroutines.flow.StateFlow

/**
 * The main interface for remote config
 */
internal interface RemoteConfig {

    /**
     * Interface representing remote config state
     */
    sealed interface SyncState {

        /**
         * True for both Failed and Finished, so it marks that syncing has ended, not that fresh
         * config was received.
         */
        val isSyncFinished: Boolean

        /**
         * Initial state
         */
        data object Initial : SyncState {
            /**
             * Initial and Loading both report false because a sync may still complete.
             */
            override val isSyncFinished: Boolean
                get() = false
        }

        /**
         * Loading remote config state
         */
        data object Loading : SyncState {
            override val isSyncFinished: Boolean
                get() = false
        }

        /**
         * Sync ended without an update. It still counts as finished, so waiting on isSyncFinished
         * also ends after an error.
         */
        data object Failed : SyncState {
            override val isSyncFinished: Boolean
                get() = true
        }

        /**
         * Finished remote config state
         */
        data object Finished : SyncState {
            /**
             * Only this state means the sync succeeded. Check for it rather than isSyncFinished
             * when fresh values are required.
             */
            override val isSyncFinished: Boolean
                get() = true
        }
    }

    /**
     * State class to track state of actual config
     */
    val syncState: StateFlow<SyncState>

    /**
     * Method to perform some action on up to date config
     */
    suspend fun <T> synced(config: RemoteConfig.() -> T): T?

    /**
     * Config [CashbackV2Config]
     */
    val cashbackV2Config: CashbackV2Config?

    /**
     * Config [UserDiscountConfig]
     */
    val userDiscountConfig: UserDiscountConfig?

    /**
     * Config for trial collection feature toggle [TrialToggleFeatureConfig]
     */
    val trialToggleFeatureConfig: TrialToggleFeatureConfig?

    val flexFeatureConfig: FlexFeatureConfig

    /**
     * Config [SbpConfig]
     */
    val sbpConfig: SbpConfig?

    /**
     * Config [SuccessBannerConfig]
     */
    val successBannerConfig: SuccessBannerConfig

    /**
     * Config [RetryPolicyConfig]
     */
    val retryPolicyConfig: RetryPolicyConfig

    /**
     * Config [WebViewPaymentConfig]
     */
    val webViewPaymentConfig: WebViewPaymentConfig
}

/*
 * Packs a payment session into Intent extras for a Pay host app: the session key, config, session
 * id dependencies, payment data and the serialized required feature flags. One instance exists per
 * session scope, with its values injected. NativeStrategy copies the extras of the returned Intent
 * into its own launch Intent.
 */
package com.yandex.pay.internal.strategy.yandex.utils

import android.content.Intent
import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.models.features.FeatureFlag
import com.yandex.pay.core.network.models.session.SessionId
import javax.inject.Inject

@SessionScope
internal class IntentFactory @Inject constructor(
    private val sessionKey: PaymentSessionKey,
    private val config: BaseConfig,
    private val sessionId: SessionId
) {

    fun createIntent(paymentData: PaymentData, requiredFeatureFlags: Set<FeatureFlag>): Intent {
        // The Intent has no action or component, so it only carries flags and extras.
        return Intent().apply {
            flags = flags or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

            putExtra("session_key_extra_key", this@IntentFactory.sessionKey)
            putExtra("config_extra_key", config)
            putExtra("bolt_internal_dependencies_extra_key", InternalSessionDependencies(sessionId.value))
            putExtra("payment_data_extra_key", paymentData)
            putExtra("required_feature_flags", FeatureFlag.saveToString(requiredFeatureFlags))
        }
    }
}

/*
 * Keeps one session-scoped type string: saveTypeBasedOn maps the pay flow to it, and clearType
 * resets it to null.
 */
package com.yandex.pay.data.metrica

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.presentation.main.PayFlow
import javax.inject.Inject
import kotlin.jvm.Volatile

/**
 * Определение типа SDK
 */
@SessionScope
internal class BoltTypeHolder @Inject constructor() {

    /**
     * Volatile makes a write from any thread visible to later reads.
     */
    @Volatile
    var boltType: String? = null
        private set

    fun clearType() {
        boltType = null
    }

    fun saveTypeBasedOn(payFlow: PayFlow) {
        boltType = when (payFlow) {
            PayFlow.WEB -> "checkout"
            PayFlow.NATIVE -> "payment"
        }
    }
}

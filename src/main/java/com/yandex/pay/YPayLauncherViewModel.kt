/*
 * Keeps the contract params and payment strategy in a ViewModel, which androidx retains across
 * configuration changes; clearInfo resets both to null.
 */
package com.yandex.pay

import androidx.lifecycle.ViewModel
import com.yandex.pay.internal.strategy.PaymentStrategy

/**
 * This is a ViewModel implementing [YPayContractInfoHolder].
 */
internal class YPayLauncherViewModel : ViewModel(), YPayContractInfoHolder {
    /**
     * Volatile makes a write from one thread visible to reads on any other thread.
     */
    @Volatile
    override var params: YPayContractParams? = null

    @Volatile
    override var strategy: PaymentStrategy? = null

    override fun clearInfo() {
        params = null
        strategy = null
    }
}

/*
 * Holds the strategy and parameters of one payment session, cleared by clearInfo.
 */
package com.yandex.pay

import com.yandex.pay.internal.strategy.PaymentStrategy

internal interface YPayContractInfoHolder {

    var strategy: PaymentStrategy?
    var params: YPayContractParams?

    fun clearInfo()
}

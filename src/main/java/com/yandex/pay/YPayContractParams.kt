package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * The set of parameters required for launching the payment flow.
 */
@PublicApi
public data class YPayContractParams(
    val paymentSession: PaymentSession,
    val paymentData: PaymentData,
)

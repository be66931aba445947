package com.yandex.pay.feature.bank.sdk.api.models.payment

/**
 * The merchant's id in the split (pay in parts) service.
 */
@JvmInline
public value class SplitMerchantId(public val value: String)

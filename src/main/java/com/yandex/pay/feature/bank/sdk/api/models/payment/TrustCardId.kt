package com.yandex.pay.feature.bank.sdk.api.models.payment

/**
 * Id of the card in the card binding service that a split payment is charged to.
 */
@JvmInline
public value class TrustCardId(public val value: String)

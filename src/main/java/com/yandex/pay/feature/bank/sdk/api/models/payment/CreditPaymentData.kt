/*
 * Holds one credit purchase: its timestamp, sum, card and merchant ids and external id, plus order
 * and split ids that may be null.
 */
package com.yandex.pay.feature.bank.sdk.api.models.payment

import java.util.Date

public data class CreditPaymentData(
    public val purchaseTimestamp: Date,
    public val purchaseSum: PurchaseSum,
    public val trustCardId: TrustCardId,
    public val splitMerchantId: SplitMerchantId,
    public val externalId: String,
    public val orderId: String?,
    public val splitId: String?
)

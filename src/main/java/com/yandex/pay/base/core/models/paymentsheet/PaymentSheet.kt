/*
 * Immutable payment request in which merchant, currency and cart are required, while order id,
 * locale and metadata may be null.
 */
package com.yandex.pay.base.core.models.paymentsheet

import android.os.Parcelable
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.Locale
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.Metadata
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.api.bolt.PaymentCart
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSheet(
    val merchantData: MerchantData,
    val currencyCode: CurrencyCode,
    val cart: PaymentCart,
    val orderId: OrderId?,
    val locale: Locale?,
    val metadata: Metadata?,
) : Parcelable

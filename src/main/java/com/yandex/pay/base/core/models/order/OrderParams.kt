package com.yandex.pay.base.core.models.order

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.base.core.models.renderdetails.RenderDetails

/**
 * What an order is created from: the payment sheet, the cart the backend rendered for it, the
 * payment method and the contact to send with it.
 */
internal data class OrderParams(
    val method: UserPaymentMethod,
    val userContact: Contact?,
    val paymentSheet: PaymentSheet,
    val renderDetails: RenderDetails,
)

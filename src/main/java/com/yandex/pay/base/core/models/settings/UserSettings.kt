package com.yandex.pay.base.core.models.settings

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.core.network.models.contacts.ContactId

/**
 * The user's choices the Pay backend remembers between payments.
 */
internal data class UserSettings(
    val paymentMethodId: UserPaymentMethod.Id? = null,
    val addressId: String? = null,
    val shippingContactId: ContactId? = null,
    val billingContactId: ContactId? = null,
    val isCheckoutOnboarded: Boolean? = false,
)

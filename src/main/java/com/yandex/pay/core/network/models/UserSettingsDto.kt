/*
 * Holds the user's saved card, address and contact selections as a kotlinx-serializable record.
 * Every property has a default, so a missing key decodes to its default instead of failing.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.contacts.ContactId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The shipping contact is read from the unprefixed "contact_id" key, while the billing contact has
 * its own prefixed key.
 */
@Serializable
internal data class UserSettingsDto(
    @SerialName("card_id")
    val cardId: CardId? = null,
    @SerialName("address_id")
    val addressId: String? = null,
    @SerialName("billing_contact_id")
    val billingContactId: ContactId? = null,
    @SerialName("contact_id")
    val shippingContactId: ContactId? = null,
    @SerialName("is_checkout_onboarded")
    val isCheckoutOnboarded: Boolean? = false,
)

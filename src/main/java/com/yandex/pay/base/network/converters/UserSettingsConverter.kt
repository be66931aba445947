/*
 * Maps user settings to the DTO and back. The payment method id and the card id are different
 * wrapper types around one value, so each direction rewraps it. The address id, both contact ids
 * and the onboarding flag are copied unchanged.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.UserSettingsDto
import com.yandex.pay.core.network.models.cards.CardId

import javax.inject.Inject

/**
 * Конвертер настроек использует слой данных.
 */
internal class UserSettingsConverter @Inject constructor() : Converter<UserSettings, UserSettingsDto> {

    override fun convert(from: UserSettings): UserSettingsDto {
        // A null payment method id stays null; otherwise its value is rewrapped as a CardId.
        return UserSettingsDto(
            cardId = from.paymentMethodId?.let { CardId(it.value) },
            addressId = from.addressId,
            billingContactId = from.billingContactId,
            shippingContactId = from.shippingContactId,
            isCheckoutOnboarded = from.isCheckoutOnboarded,
        )
    }

    override fun reverse(from: UserSettingsDto): UserSettings {
        return with(from) {
            // cardId is rewrapped as UserPaymentMethod.Id, so convert followed by reverse keeps
            // the same underlying value.
            UserSettings(
                paymentMethodId = cardId?.let { UserPaymentMethod.Id(it.value) },
                addressId = addressId,
                shippingContactId = shippingContactId,
                billingContactId = billingContactId,
                isCheckoutOnboarded = isCheckoutOnboarded,
            )
        }
    }
}

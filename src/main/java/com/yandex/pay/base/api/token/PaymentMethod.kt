/*
 * Parcelable description of one accepted payment method: its type, gateway and gateway merchant
 * id, plus the auth methods and card networks it allows.
 */
package com.yandex.pay.base.api.token

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi
import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.base.core.models.cards.CardNetwork

import kotlinx.parcelize.Parcelize

@BaseApi
@Parcelize
class PaymentMethod(
    val allowedAuthMethods: List<AuthMethod>,
    val type: PaymentMethodType,
    val gateway: Gateway,
    val allowedCardNetworks: List<CardNetwork>,
    val gatewayMerchantId: GatewayMerchantId,
) : Parcelable

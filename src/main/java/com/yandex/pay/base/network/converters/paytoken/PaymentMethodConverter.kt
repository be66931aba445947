/*
 * Converts a payment method model into its network DTO by mapping the method type, each auth
 * method and each card network constant by constant, and by wrapping the gateway and gateway
 * merchant id values in their DTO types. convert is the entry point and relies on the private and
 * public mapping helpers below. The public helpers also work in the reverse direction, turning a
 * card network string code or a DTO method type back into models. The class holds no state, so one
 * instance can serve any number of conversions.
 */
package com.yandex.pay.base.network.converters.paytoken

import com.yandex.pay.base.api.token.PaymentMethod
import com.yandex.pay.base.api.token.PaymentMethodType
import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.api.GatewayDto
import com.yandex.pay.core.network.models.api.GatewayMerchantIdDto
import com.yandex.pay.core.network.models.paytoken.AuthMethodsDto
import com.yandex.pay.core.network.models.paytoken.CardNetworkDto
import com.yandex.pay.core.network.models.paytoken.PaymentMethodDto
import com.yandex.pay.core.network.models.paytoken.PaymentMethodTypeDto

import javax.inject.Inject

internal class PaymentMethodConverter @Inject constructor() :
    OneWayConverter<PaymentMethod, PaymentMethodDto> {

    /**
     * Gateway values go into the gateway DTO fields, and map keeps the order of the auth
     * methods and card networks.
     */
    override fun convert(from: PaymentMethod): PaymentMethodDto = PaymentMethodDto(
        methodType = mapMethodType(from.type),
        gatewayMerchantId = GatewayMerchantIdDto(from.gatewayMerchantId.value),
        gatewayDto = GatewayDto(from.gateway.value),
        allowedAuthMethods = from.allowedAuthMethods.map(::mapAuthMethod),
        allowedCardNetworks = from.allowedCardNetworks.map(::mapCardNetwork),
    )

    /**
     * The when has no else branch, so adding an AuthMethod value stops compilation until it gets a
     * mapping here.
     */
    private fun mapAuthMethod(authMethod: AuthMethod): AuthMethodsDto = when (authMethod) {
        AuthMethod.PanOnly -> AuthMethodsDto.PAN_ONLY
        AuthMethod.CloudToken -> AuthMethodsDto.CLOUD_TOKEN
    }

    /**
     * Each network maps to the DTO constant of the same name, UNKNOWN included, so no network is
     * dropped from the allowed list.
     */
    fun mapCardNetwork(cardNetwork: CardNetwork): CardNetworkDto = when (cardNetwork) {
        CardNetwork.AMEX -> CardNetworkDto.AMEX
        CardNetwork.DISCOVER -> CardNetworkDto.DISCOVER
        CardNetwork.JCB -> CardNetworkDto.JCB
        CardNetwork.MASTERCARD -> CardNetworkDto.MASTERCARD
        CardNetwork.VISA -> CardNetworkDto.VISA
        CardNetwork.MIR -> CardNetworkDto.MIR
        CardNetwork.UNIONPAY -> CardNetworkDto.UNIONPAY
        CardNetwork.UZCARD -> CardNetworkDto.UZCARD
        CardNetwork.MAESTRO -> CardNetworkDto.MAESTRO
        CardNetwork.VISAELECTRON -> CardNetworkDto.VISAELECTRON
        CardNetwork.HUMOCARD -> CardNetworkDto.HUMOCARD
        CardNetwork.UNKNOWN -> CardNetworkDto.UNKNOWN
    }

    /**
     * Scans every CardNetwork constant for an exact, case-sensitive stringCode match; a string
     * that matches none yields UNKNOWN rather than null or an exception.
     */
    fun reverseMapCardNetwork(cardNetwork: String): CardNetwork =
        CardNetwork.values().find {
            it.stringCode == cardNetwork
        } ?: CardNetwork.UNKNOWN

    /**
     * With a single type in each direction, any new PaymentMethodType needs a branch here and in
     * reverseMapMethodType.
     */
    fun mapMethodType(type: PaymentMethodType) = when (type) {
        PaymentMethodType.Card -> PaymentMethodTypeDto.CARD
    }

    fun reverseMapMethodType(type: PaymentMethodTypeDto) = when (type) {
        PaymentMethodTypeDto.CARD -> PaymentMethodType.Card
    }
}

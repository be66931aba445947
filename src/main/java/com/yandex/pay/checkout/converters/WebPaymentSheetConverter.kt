/*
 * Turns the domain payment sheet into the DTO sent to the web checkout, always stamping format
 * version 3. Cart, product, currency and locale values each pass through a private extension that
 * builds the matching DTO, while the optional order id, locale and metadata stay null when absent.
 * The SYSTEM locale is resolved from the device default at conversion time, so the same sheet can
 * convert differently on different devices.
 */
package com.yandex.pay.checkout.converters

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.Locale
import com.yandex.pay.base.api.Metadata
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.api.bolt.PaymentCart
import com.yandex.pay.base.api.bolt.Product
import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.checkout.models.CurrencyCodeDto
import com.yandex.pay.checkout.models.LocaleDto
import com.yandex.pay.checkout.models.WebCartDto
import com.yandex.pay.checkout.models.WebOrderCardItemQuantityDto
import com.yandex.pay.checkout.models.WebOrderCartItemDto
import com.yandex.pay.checkout.models.WebPaymentSheetDto
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.strings.LanguageCode
import javax.inject.Inject

internal class WebPaymentSheetConverter @Inject constructor() :
    OneWayConverter<PaymentSheet, WebPaymentSheetDto> {

    /**
     * Wrapped ids and metadata are unwrapped to their raw values, and safe calls carry null
     * optional fields through unchanged.
     */
    override fun convert(from: PaymentSheet): WebPaymentSheetDto = WebPaymentSheetDto(
        version = PAYMENT_SHEET_VERSION,
        merchantId = from.merchantData.id.value,
        currencyCode = from.currencyCode.toDto(),
        cart = from.cart.toDto(),
        orderId = from.orderId?.value,
        locale = from.locale?.toDto(),
        metadata = from.metadata?.value
    )

    private fun PaymentCart.toDto(): WebCartDto = WebCartDto(
        items = items.map { it.toDto() }
    )

    private fun Product.toDto(): WebOrderCartItemDto = WebOrderCartItemDto(
        productId = id,
        quantity = WebOrderCardItemQuantityDto(count = quantity.count),
        total = total,
    )

    /**
     * The when has no else branch, so any new CurrencyCode constant must be mapped here before
     * this compiles.
     */
    private fun CurrencyCode.toDto(): CurrencyCodeDto = when (this) {
        CurrencyCode.RUB -> CurrencyCodeDto.RUB
        CurrencyCode.BYN -> CurrencyCodeDto.BYN
        CurrencyCode.USD -> CurrencyCodeDto.USD
        CurrencyCode.EUR -> CurrencyCodeDto.EUR
        CurrencyCode.KZT -> CurrencyCodeDto.KZT
        CurrencyCode.UAH -> CurrencyCodeDto.UAH
        CurrencyCode.AMD -> CurrencyCodeDto.AMD
        CurrencyCode.GEL -> CurrencyCodeDto.GEL
        CurrencyCode.AZN -> CurrencyCodeDto.AZN
        CurrencyCode.KGS -> CurrencyCodeDto.KGS
        CurrencyCode.GBP -> CurrencyCodeDto.GBP
        CurrencyCode.SEK -> CurrencyCodeDto.SEK
        CurrencyCode.PLN -> CurrencyCodeDto.PLN
        CurrencyCode.INR -> CurrencyCodeDto.INR
        CurrencyCode.CZK -> CurrencyCodeDto.CZK
        CurrencyCode.CAD -> CurrencyCodeDto.CAD
        CurrencyCode.BRL -> CurrencyCodeDto.BRL
        CurrencyCode.AUD -> CurrencyCodeDto.AUD
        CurrencyCode.UZS -> CurrencyCodeDto.UZS
    }

    private fun Locale.toDto(): LocaleDto = when (this) {
        Locale.RU -> LocaleDto.RU
        Locale.EN -> LocaleDto.EN
        Locale.SYSTEM -> getDefaultLocaleDto()
    }

    /**
     * Only an English device language yields EN; any other language, e.g. "de" or "kk", falls back
     * to RU.
     */
    private fun getDefaultLocaleDto(): LocaleDto {
        val isEnglishLocale = java.util.Locale.getDefault().language == LanguageCode.EN.code
        return if (isEnglishLocale) LocaleDto.EN else LocaleDto.RU
    }

    companion object {
        private const val PAYMENT_SHEET_VERSION = 3
    }
}

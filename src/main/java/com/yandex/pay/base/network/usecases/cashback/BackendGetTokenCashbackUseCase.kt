/*
 * Builds a cashback request from token parameters, sends it with YPayApi.getCashback and maps the
 * reply to a Cashback model. Country, currency, merchant data, order and each payment method each
 * go through their own injected converter. The results are put together into a PaymentSheetDto
 * with a fixed sheet version. The three overrides are the request, call and response steps of
 * BackendUseCase, which is given the coroutine dispatchers. Nothing is stored between calls apart
 * from the injected collaborators.
 */
package com.yandex.pay.base.network.usecases.cashback

import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.paytoken.TokenCashbackParams
import com.yandex.pay.base.network.converters.CashbackResponseConverter
import com.yandex.pay.base.network.converters.CountryCodeConverter
import com.yandex.pay.base.network.converters.CurrencyCodeConverter
import com.yandex.pay.base.network.converters.MerchantDataConverter
import com.yandex.pay.base.network.converters.paytoken.PaymentMethodConverter
import com.yandex.pay.base.network.converters.paytoken.PaymentSheetOrderConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.cashback.v1.CashbackRequestDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackResponseDto
import com.yandex.pay.core.network.models.paytoken.PaymentSheetDto
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

/**
 * The type arguments are, in order, the input params, the request DTO, the raw response DTO and
 * the domain result. They must match the signatures of the three overrides below.
 */
internal class BackendGetTokenCashbackUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val merchantDataConverter: MerchantDataConverter,
    private val paymentSheetOrderConverter: PaymentSheetOrderConverter,
    private val cashbackResponseConverter: CashbackResponseConverter,
    private val paymentMethodConverter: PaymentMethodConverter,
    private val currencyCodeConverter: CurrencyCodeConverter,
    private val countryCodeConverter: CountryCodeConverter,
) : BackendUseCase<TokenCashbackParams, CashbackRequestDto, CashbackResponseDto, Cashback>(dispatchers) {

    /**
     * A null card id sends cardId as null and usage as false. usage is true only when a card id
     * is present. showYaBank is always true.
     */
    override fun transformRequest(params: TokenCashbackParams): CashbackRequestDto {
        val countryCode = countryCodeConverter.convert(params.tokenData.countryCode)
        val currencyCode = currencyCodeConverter.convert(params.tokenData.currencyCode)
        val merchantData = merchantDataConverter.convert(params.merchantData)
        val order = paymentSheetOrderConverter.convert(params.tokenData.order)
        // map keeps the order of the payment methods, and an empty list gives an empty list in the
        // sheet.
        val paymentMethods = params.tokenData
            .paymentMethods
            .map { paymentMethodConverter.convert(it) }

        // The version comes from the companion constant, so every request built here sends 2.
        val paymentSheet = PaymentSheetDto(
            countryCode = countryCode,
            currencyCode = currencyCode,
            merchant = merchantData,
            order = order,
            paymentMethods = paymentMethods,
            version = PAYMENT_SHEET_VERSION
        )
        // The checkout sheet keeps its default value.
        return CashbackRequestDto(
            sheet = paymentSheet,
            cardId = params.cardId?.value,
            showYaBank = true,
            usage = params.cardId?.value != null,
        )
    }

    override suspend fun performRequest(request: CashbackRequestDto): Result<CashbackResponseDto> {
        // The Result from the API is returned unchanged, so a failure reaches the caller without
        // any handling in this class.
        return api.getCashback(request)
    }

    override fun transformResponse(response: CashbackResponseDto): Cashback {
        // All mapping of the response, including any missing fields, is left to the converter.
        return cashbackResponseConverter.convert(response)
    }

    private companion object {
        /**
         * This is the only source of the sheet version used in transformRequest.
         */
        private const val PAYMENT_SHEET_VERSION = 2
    }
}

/*
 * Builds the token payment details for an optional default card. It first validates the payment
 * sheet remotely, then records which billing fields are required, then fetches cashback for the
 * card. The result is wrapped in a success response. Along the way it writes shared state into the
 * required-fields, cashback and cart info repositories, but only after validation passes. Any
 * Throwable from these steps is reported to metrica and returned as an Error response rather than
 * rethrown.
 */
package com.yandex.pay.base.core.usecases.token

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.token.TokenData
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.paytoken.TokenCashbackParams
import com.yandex.pay.base.core.models.paytoken.TokenDetails
import com.yandex.pay.base.core.models.paytoken.TokenDetailsResponse
import com.yandex.pay.base.core.models.paytoken.ValidatePaymentSheetParams
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.base.core.usecases.network.cashback.RequestTokenCashbackUseCase
import com.yandex.pay.base.core.usecases.network.paytoken.ValidatePaymentSheetUseCase
import com.yandex.pay.base.metrica.events.EventBillingContact
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository
import com.yandex.pay.base.presentation.features.cart.realization.token.converters.toCartInfo
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.session.MerchantOrigin
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

/**
 * The io dispatcher is handed to UseCase. The input is the default card, which may be null.
 */
internal class GetTokenPaymentDetailsUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val metrica: Metrica,
    private val merchantData: MerchantData,
    private val merchantOrigin: MerchantOrigin?,
    private val tokenData: TokenData,
    private val cashbackRepository: CashbackRepository,
    private val requiredFieldsRepository: RequiredFieldsRepository,
    private val validatePaymentSheetUseCase: ValidatePaymentSheetUseCase,
    private val requestTokenCashbackUseCase: RequestTokenCashbackUseCase,
    private val cartInfoRepository: CartInfoRepository,
) : UseCase<UserCard?, TokenDetailsResponse>(coroutineDispatchers.io) {

    override suspend fun run(
        params: UserCard?
    ): TokenDetailsResponse {
        return try {
            val validatePaymentSheetParams = ValidatePaymentSheetParams(
                merchantOrigin = merchantOrigin?.value,
                merchantData = merchantData,
                tokenData = tokenData,
            )
            // getOrThrow turns a failed validation into an exception. The catch then returns
            // Error, and no repository is updated.
            validatePaymentSheetUseCase
                .execute(params = validatePaymentSheetParams)
                .getOrThrow()
            reduceRequiredFields(tokenData)
            // The cart info is derived from this same success object, and only once it has been
            // fully built.
            TokenDetailsResponse.Success(
                tokenDetails = TokenDetails(
                    tokenData = tokenData,
                    defaultPaymentMethod = params,
                    billingAddressCashback = getCashbackOrNull(
                        defaultCard = params,
                        merchantData = merchantData,
                        tokenData = tokenData,
                    ),
                    merchantData = merchantData,
                )
            ).also { success -> cartInfoRepository.reduce { success.toCartInfo() } }
        } catch (exception: Throwable) {
            // The catch takes every Throwable from the try block, including errors from building
            // the cart info.
            metrica.reportException(exception, "Get token payment details failed!")
            TokenDetailsResponse.Error(error = exception)
        }
    }

    private fun reduceRequiredFields(tokenData: TokenData) {
        // Email is the only field this can add. If billingContact.email is true, the list is
        // [EMAIL]. A null requiredFields, a null contact or false gives an empty list.
        val billingFields = tokenData.requiredFields
            ?.billingContact
            ?.takeIf { it.email }
            ?.let { listOf(Field.EMAIL) }
            .orEmpty()
        analyzeRequiredFields(RequiredFields(billingFields = billingFields))
        // Only billingFields is replaced; the rest of the repository state is kept through copy.
        requiredFieldsRepository.reduce { it.copy(billingFields = billingFields) }
    }

    private fun analyzeRequiredFields(
        requiredFields: RequiredFields,
    ) {
        val billingFields = requiredFields.billingFields
        // An empty list sends no event. Calls from reduceRequiredFields never include PHONE, so
        // phoneRequested is always false for them.
        val hasBilling = billingFields.isNotEmpty()
        if (hasBilling) {
            val isEmailRequired = billingFields.contains(Field.EMAIL)
            val isPhoneRequired = billingFields.contains(Field.PHONE)
            metrica.send(
                EventBillingContact.FieldsRequested(
                    phoneRequested = isPhoneRequired,
                    emailRequested = isEmailRequired,
                )
            )
        }
    }

    private suspend fun getCashbackOrNull(
        defaultCard: UserCard?,
        merchantData: MerchantData,
        tokenData: TokenData,
    ): Cashback? {
        // A cashback failure does not fail the response, because getOrNull gives null instead.
        // That null is still written to cashbackRepository, replacing any earlier value. cardId is
        // null when there is no default card.
        return requestTokenCashbackUseCase
            .execute(
                TokenCashbackParams(
                    cardId = defaultCard?.id,
                    merchantData = merchantData,
                    tokenData = tokenData,
                )
            )
            .getOrNull()
            .also { cashback -> cashbackRepository.reduce { cashback } }
    }
}

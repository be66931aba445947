/*
 * Builds payment details for the cart flow by combining the stored payment sheet, render details
 * and a requested cashback, and publishes intermediate results to shared repositories. run drives
 * the sequence: it reads the payment sheet, then loads render details, which also stores the
 * required fields and reports billing contact metrics. It then requests cashback for the default
 * card and stores it, writes a CartInfo built from the cart and cashback, and returns a Success
 * response. Any exception along the way is reported to metrica and turned into an Error response
 * instead of being thrown.
 */
package com.yandex.pay.domain.usecases.paymentdetails

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.CashbackOwner
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.paymentsheet.CartDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.base.core.models.paymentsheet.PaymentFlowDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.base.core.models.renderdetails.RenderDetails
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.repositories.order.IRenderDetailsRepository
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository
import com.yandex.pay.base.core.usecases.network.cashback.RequestBoltCashbackUseCase
import com.yandex.pay.base.metrica.events.EventBillingContact
import com.yandex.pay.base.presentation.features.cart.api.models.Amount
import com.yandex.pay.base.presentation.features.cart.api.models.CartInfo
import com.yandex.pay.base.presentation.features.cart.api.models.PlusPoints
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository
import com.yandex.pay.base.presentation.features.cart.realization.bolt.converter.toCartItemList
import com.yandex.pay.base.presentation.features.cart.realization.bolt.converter.toCartMerchantData
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class GetPaymentDetailsCartFlowUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val paymentSheetRepository: IPaymentSheetRepository,
    private val requiredFieldsRepository: RequiredFieldsRepository,
    private val cashbackRepository: CashbackRepository,
    private val renderDetailsRepository: IRenderDetailsRepository,
    private val requestBoltCashbackUseCase: RequestBoltCashbackUseCase,
    private val merchantData: MerchantData,
    private val cartInfoRepository: CartInfoRepository,
    private val metrica: Metrica
) : GetPaymentDetailsUseCase(dispatcher = coroutineDispatchers.io) {

    /**
     * Sends a metric only when billing fields are present: for billing fields {EMAIL} it sends
     * FieldsRequested(false, true), phone flag first, while an empty set sends nothing.
     */
    private fun analyzeRequiredFields(requiredFields: RequiredFields) {
        val billingFields = requiredFields.billingFields
        if (billingFields.isNotEmpty()) {
            val isEmailRequested = billingFields.contains(Field.EMAIL)
            val isPhoneRequested = billingFields.contains(Field.PHONE)
            metrica.send(EventBillingContact.FieldsRequested(isPhoneRequested, isEmailRequested))
        }
    }

    /**
     * A failed cashback request yields null rather than aborting run, and the repository is
     * reduced with that value even when it is null.
     */
    private suspend fun getCashbackOrNull(
        defaultCard: UserCard?,
        paymentSheet: PaymentSheet,
        cartDetails: CartDetails,
    ): Cashback? {
        // Only a UserCard contributes a card id, so for any other payment method the owner carries
        // a null card id.
        val owner = CashbackOwner(paymentSheet.merchantData.id, defaultCard?.id?.value, cartDetails.cart.total, cartDetails.currencyCode)
        val result = requestBoltCashbackUseCase.execute(owner)
        return result.getOrNull().also { cashback ->
            cashbackRepository.reduce { cashback }
        }
    }

    /**
     * When render details exist, the billing metric is sent and the required fields are stored as
     * a side effect before the details are returned; a null result skips both.
     */
    private suspend fun getRenderDetails(): RenderDetails? {
        return renderDetailsRepository.getRenderDetails().let { result ->
            result?.also {
                analyzeRequiredFields(it.requiredFields)
                requiredFieldsRepository.reduce {
                    result.requiredFields
                }
            }
        }
    }

    private fun RenderDetails.toCartDetails(): CartDetails =
        CartDetails(currencyCode = currencyCode, cart = cart)

    /**
     * Steps are ordered by dependency: cashback needs the sheet and cart, and CartInfo needs the
     * cashback for its plus points.
     */
    override suspend fun run(params: UserPaymentMethod?): PaymentDetailsResponse {
        return runCatching {
            // A null payment sheet throws here, so render details are never fetched and the
            // required fields are left unchanged.
            val paymentSheet = requireNotNull(paymentSheetRepository.getPaymentSheet())
            // Null render details make requireNotNull throw, which runCatching turns into an Error
            // response.
            val cartDetails = requireNotNull(getRenderDetails()?.toCartDetails())
            // Non-card payment methods still pass through unchanged as defaultPaymentMethod, but
            // they get no card id for the cashback request.
            val defaultCard = params as? UserCard
            val cashback = getCashbackOrNull(defaultCard, paymentSheet, cartDetails)

            cartInfoRepository.reduce {
                CartInfo(
                    merchant = merchantData.toCartMerchantData(),
                    total = Amount(value = cartDetails.cart.total),
                    currencyCode = cartDetails.currencyCode,
                    items = cartDetails.toCartItemList(),
                    plusPoints = cashback?.let { PlusPoints(it.amount) }
                )
            }

            // A missing order id falls back to an OrderId built from an empty string instead of
            // failing the request.
            val orderId = paymentSheet.orderId ?: OrderId("")
            PaymentDetails(
                orderId = orderId,
                cartDetails = cartDetails,
                defaultPaymentMethod = params,
                cashback = cashback,
                merchantData = merchantData,
                paymentFlowsDetails = PaymentFlowDetails(
                    split = PaymentFlowDetails.Split.Disabled,
                    card = true,
                    sbp = false,
                    newSbp = false,
                ),
            ).let(PaymentDetailsResponse::Success)
        }.getOrElse { e ->
            metrica.reportException(e, "Get cart payment details failed!")
            PaymentDetailsResponse.Error(e)
        }
    }
}

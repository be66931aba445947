/*
 * Builds the credit payment data for the bank SDK from the current payment details, the chosen
 * card and the split merchant. The UseCase base runs it on the default dispatcher. Payment details
 * are fetched first, and any response other than Success yields null instead of data. Missing
 * optional values become empty strings, so a success always produces an object.
 */
package com.yandex.pay.domain.usecases.creditpayment

import com.yandex.pay.base.converters.toBankSdkFeatureCurrencyCode
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.domain.repositories.merchant.SplitMerchantDataRepository
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase
import com.yandex.pay.feature.bank.sdk.api.models.payment.CreditPaymentData
import com.yandex.pay.feature.bank.sdk.api.models.payment.PurchaseSum
import com.yandex.pay.feature.bank.sdk.api.models.payment.SplitMerchantId
import com.yandex.pay.feature.bank.sdk.api.models.payment.TrustCardId
import java.util.Calendar
import javax.inject.Inject

internal class GetCreditDataUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val splitMerchantDataRepository: SplitMerchantDataRepository,
    private val getPaymentDetailsUseCase: GetPaymentDetailsUseCase,
) : UseCase<UserCard?, CreditPaymentData?>(
    coroutineDispatchers.default
) {

    override suspend fun run(params: UserCard?): CreditPaymentData? {
        return when (val result = getPaymentDetailsUseCase.execute(params)) {
            is PaymentDetailsResponse.Success -> {
                val paymentDetails = result.paymentDetails
                // Uses the current moment at build time, not a time taken from the order.
                val purchaseTime = Calendar.getInstance().time
                val purchaseSum = PurchaseSum(
                    paymentDetails.cartDetails.cart.total.toBigDecimal(),
                    paymentDetails.cartDetails.currencyCode.toBankSdkFeatureCurrencyCode(),
                )
                // A null card or a missing trust card id gives an empty id rather than null; a
                // cart without an external id likewise gives an empty string.
                val card = TrustCardId(params?.trustCardId?.value ?: "")
                val extId = paymentDetails.cartDetails.cart.externalId?.value ?: ""
                // Arguments are positional: time, sum, card, split merchant id (empty when the
                // repository has none), external id, order id, and finally null.
                CreditPaymentData(
                    purchaseTime,
                    purchaseSum,
                    card,
                    SplitMerchantId(splitMerchantDataRepository.getSplitMerchantData()?.id ?: ""),
                    extId,
                    paymentDetails.orderId.value,
                    null,
                )
            }
            else -> null
        }
    }
}

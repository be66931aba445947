/*
 * Supplies the activity's PaymentSheet and reuses the cached sheet when there is one. On a miss,
 * it resolves the payment data and has CreatePaymentSheetUseCase build a sheet. It then offers the
 * result to PaymentSheetMemoryCache and returns it.
 */
package com.yandex.pay.base.data.repositories.paymentsheet

import com.yandex.pay.base.api.bolt.PaymentData
import dagger.Lazy

import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository
import com.yandex.pay.base.core.usecases.paymentsheet.CreatePaymentSheetUseCase
import com.yandex.pay.core.di.scopes.ActivityScope

import javax.inject.Inject

@ActivityScope
internal class PaymentSheetRepositoryImpl @Inject constructor(
    private val paymentData: Lazy<PaymentData>,
    private val createPaymentSheetUseCase: CreatePaymentSheetUseCase,
    private val paymentSheetMemoryCache: PaymentSheetMemoryCache,
) : IPaymentSheetRepository {

    override suspend fun getPaymentSheet(): PaymentSheet? {
        val paymentSheet = paymentSheetMemoryCache.get()

        return paymentSheet ?: run {
            // Lazy puts off resolving the payment data until a cache miss needs it.
            val paymentData = paymentData.get()
            // The payment data must be PaymentData.CartFlowData; any other subtype makes this cast
            // throw ClassCastException.
            val createPaymentSheetUseCaseResult = createPaymentSheetUseCase.execute(paymentData as PaymentData.CartFlowData)
            // A null result leaves the cache empty, so the next call runs the use case again. If
            // another call has already cached a sheet, that sheet stays, and this call still
            // returns its own result.
            paymentSheetMemoryCache.save(createPaymentSheetUseCaseResult)

            createPaymentSheetUseCaseResult
        }
    }
}

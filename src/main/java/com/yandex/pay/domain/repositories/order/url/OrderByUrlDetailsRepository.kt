/*
 * Returns the order details for the payment URL. It serves the cached copy when one is present,
 * and otherwise fetches the details through the use case and stores the result in the
 * activity-scoped cache.
 */
package com.yandex.pay.domain.repositories.order.url

import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.base.core.models.order.OrderByUrlParams
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository
import com.yandex.pay.base.core.usecases.network.order.GetOrderByUrlUseCase
import com.yandex.pay.core.di.scopes.ActivityScope
import dagger.Lazy
import javax.inject.Inject

@ActivityScope
internal class OrderByUrlDetailsRepository @Inject constructor(
    private val orderByUrlDetailsCache: OrderByUrlDetailsCache,
    private val getOrderByUrlUseCase: GetOrderByUrlUseCase,
    private val paymentUrlFlowData: Lazy<PaymentData>,
) : IOrderByUrlDetailsRepository {

    override suspend fun getOrderByUrlDetails(): OrderByUrlDetails? =
        orderByUrlDetailsCache.get() ?: run {
            val params = OrderByUrlParams(
                (paymentUrlFlowData.get() as PaymentData.PaymentUrlFlowData).paymentUrl
            )
            // A failed fetch becomes null and is still passed to save, which leaves the cache
            // empty, so the next call fetches again.
            val result = getOrderByUrlUseCase.execute(params).getOrNull()
            orderByUrlDetailsCache.save(result)
            result
        }

}

/*
 * Requests public data for the injected merchant's id and wraps the list of available payment
 * methods in a flow that emits exactly once.
 */
package com.yandex.pay.base.core.usecases.publicdata

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.PublicDataParams
import com.yandex.pay.core.di.scopes.ButtonScope
import javax.inject.Inject
import kotlinx.coroutines.flow.asFlow

/**
 * A null availablePaymentMethods also becomes an empty list, so collectors always get one list and
 * never an error.
 */
@ButtonScope
internal class PublicDataInteractor @Inject constructor(
    private val merchantData: MerchantData,
    private val getPublicDataUseCase: GetPublicDataUseCase,
) {

    // A failed request yields an empty list instead of an error
    suspend fun getAvailablePaymentMethods() =
        getPublicDataUseCase.execute(PublicDataParams(merchantData.id))
            .getOrNull()
            ?.availablePaymentMethods
            .orEmpty()
            .let { listOf(it).asFlow() }
}

/*
 * Resolves render details for the current payment sheet, fetching them through the use case on the
 * first call and serving the cached copy for the rest of the activity scope.
 */
package com.yandex.pay.domain.repositories.order.cart

import com.yandex.pay.base.core.models.renderdetails.RenderDetails
import com.yandex.pay.base.core.repositories.order.IRenderDetailsRepository
import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository
import com.yandex.pay.base.core.usecases.network.render.GetRenderDetailsUseCase
import com.yandex.pay.core.di.scopes.ActivityScope
import javax.inject.Inject

@ActivityScope
internal class RenderDetailsRepository @Inject constructor(
    private val getRenderDetailsUseCase: GetRenderDetailsUseCase,
    private val renderDetailsCache: RenderDetailsCache,
    private val paymentSheetRepository: IPaymentSheetRepository,
) : IRenderDetailsRepository {

    override suspend fun getRenderDetails(): RenderDetails? {
        renderDetailsCache.get()?.let { return it }

        // A payment sheet must exist here, because requireNotNull throws IllegalArgumentException
        // when the repository returns null.
        val renderDetails = getRenderDetailsUseCase.execute(
            requireNotNull(paymentSheetRepository.getPaymentSheet()),
        ).getOrNull()

        // A failed fetch saves null, which the cache does not keep, so the next call tries again.
        renderDetailsCache.save(renderDetails)

        return renderDetails
    }
}

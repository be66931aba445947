/*
 * Supplies order metadata in the URL flow by reading it from the order-by-URL details, and yields
 * null when those details are null.
 */
package com.yandex.pay.domain.repositories.metadata

import com.yandex.pay.base.core.repositories.metadata.IMetadataRepository
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository
import com.yandex.pay.core.di.scopes.ActivityScope
import javax.inject.Inject

@ActivityScope
internal class MetadataUrlFlowRepository @Inject constructor(
    private val orderByUrlDetailsRepository: IOrderByUrlDetailsRepository,
) : IMetadataRepository {

    override suspend fun getMetadata() = orderByUrlDetailsRepository.getOrderByUrlDetails()?.metadata
}

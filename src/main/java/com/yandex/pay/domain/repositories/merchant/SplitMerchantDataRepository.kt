/*
 * Returns split merchant data for the current merchant id, fetching it through the use case once
 * and reusing the cached copy for the rest of the activity scope.
 */
package com.yandex.pay.domain.repositories.merchant

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.merchant.split.SplitMerchantData
import com.yandex.pay.base.core.repositories.merchant.ISplitMerchantDataRepository
import com.yandex.pay.base.core.usecases.network.merchant.GetSplitMerchantDataUseCase
import com.yandex.pay.core.di.scopes.ActivityScope
import javax.inject.Inject

@ActivityScope
internal class SplitMerchantDataRepository @Inject constructor(
    private val splitMerchantDataCache: SplitMerchantDataCache,
    private val getSplitMerchantDataUseCase: GetSplitMerchantDataUseCase,
    private val merchantData: MerchantData,
) : ISplitMerchantDataRepository {

    override suspend fun getSplitMerchantData(): SplitMerchantData? {
        // A cached non-null value returns at once, with no network call.
        splitMerchantDataCache.get()?.let { return it }

        val splitMerchantData = getSplitMerchantDataUseCase.execute(
            merchantData.id,
        ).getOrNull()

        // getOrNull turns a failed fetch into null, and the cache does not keep null, so the next
        // call fetches again.
        splitMerchantDataCache.save(splitMerchantData)

        return splitMerchantData
    }
}

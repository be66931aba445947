/*
 * Binds BackendMediatorUseCase to a MerchantId request and a SplitMerchantData result.
 */
package com.yandex.pay.base.core.usecases.network.merchant

import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.core.models.merchant.split.SplitMerchantData
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * Adds no logic of its own. The two middle star projections let any backend use case with matching
 * ends be passed in.
 */
internal class GetSplitMerchantDataUseCase internal constructor(
    backendUseCase: BackendUseCase<MerchantId, *, *, SplitMerchantData>,
) : BackendMediatorUseCase<MerchantId, SplitMerchantData>(backendUseCase)

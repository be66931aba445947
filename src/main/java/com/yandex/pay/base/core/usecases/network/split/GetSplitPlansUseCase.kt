/*
 * Narrows BackendMediatorUseCase so a SplitPlansRequest goes in and SplitPlans comes out.
 */
package com.yandex.pay.base.core.usecases.network.split

import com.yandex.pay.base.core.models.split.SplitPlans
import com.yandex.pay.base.core.models.split.SplitPlansRequest
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * Has no body. The two star projections accept a backend use case with any intermediate types.
 */
internal class GetSplitPlansUseCase internal constructor(
    backendUseCase: BackendUseCase<SplitPlansRequest, *, *, SplitPlans>,
) : BackendMediatorUseCase<SplitPlansRequest, SplitPlans>(backendUseCase)

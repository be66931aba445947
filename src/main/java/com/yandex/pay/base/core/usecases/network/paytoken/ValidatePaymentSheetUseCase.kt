/*
 * Fixes BackendMediatorUseCase to ValidatePaymentSheetParams input and a Unit result.
 */
package com.yandex.pay.base.core.usecases.network.paytoken

import com.yandex.pay.base.core.models.paytoken.ValidatePaymentSheetParams
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

/**
 * A Unit output means success carries no data, so callers learn only whether validation went
 * through.
 */
internal class ValidatePaymentSheetUseCase internal constructor(
    backendUseCase: BackendUseCase<ValidatePaymentSheetParams, *, *, Unit>,
) : BackendMediatorUseCase<ValidatePaymentSheetParams, Unit>(backendUseCase)

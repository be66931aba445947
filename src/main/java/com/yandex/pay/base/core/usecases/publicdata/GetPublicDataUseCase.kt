/*
 * Binds a backend use case that takes PublicDataParams to the mediator parent; it returns the raw
 * PublicDataResponseDto without mapping it to another model.
 */
package com.yandex.pay.base.core.usecases.publicdata

import com.yandex.pay.base.core.models.PublicDataParams
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.models.publicdata.PublicDataResponseDto

internal class GetPublicDataUseCase(
    backendUseCase: BackendUseCase<
            PublicDataParams,
            *,
            *,
            PublicDataResponseDto,
            >,
) : BackendMediatorUseCase<
        PublicDataParams,
        PublicDataResponseDto,
        >(backendUseCase)

/*
 * Binds a backend use case that takes no input and returns user details to the mediator parent;
 * both middle type arguments stay open.
 */
package com.yandex.pay.base.core.usecases.network.user

import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

internal class RequestUserDetailsUseCase(
    backendUseCase: BackendUseCase<
            Unit,
            *,
            *,
            UserDetails,
            >
) : BackendMediatorUseCase<
        Unit,
        UserDetails,
        >(backendUseCase)

/*
 * Binds a backend use case that takes no input and returns user settings to the mediator parent;
 * both middle type arguments stay open.
 */
package com.yandex.pay.base.core.usecases.network.user

import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

internal class GetUserSettingsUseCase(
    backendUseCase: BackendUseCase<
            Unit,
            *,
            *,
            UserSettings,
            >
) : BackendMediatorUseCase<
        Unit,
        UserSettings,
        >(backendUseCase)

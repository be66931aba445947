/*
 * Binds a backend use case that sends user settings and receives user settings back to the
 * mediator parent, so the request and response share one type.
 */
package com.yandex.pay.base.core.usecases.network.user

import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.mvi.usecases.BackendUseCase

internal class UpdateUserSettingsUseCase(
    backendUseCase: BackendUseCase<
            UserSettings,
            *,
            *,
            UserSettings,
            >
) : BackendMediatorUseCase<
        UserSettings,
        UserSettings,
        >(backendUseCase)

/*
 * Watches the user settings state and sends each Updated value to the update-settings use case.
 * Empty, Error and Initial states are ignored. Collection runs in the given scope until the
 * returned Job is cancelled.
 */
package com.yandex.pay.base.data.middleware

import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.usecases.network.user.UpdateUserSettingsUseCase
import com.yandex.pay.base.core.usecases.settings.GetSettingsStateFlowUseCase
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.mvi.usecases.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@SessionScope
internal class UpdateSettingsMiddleware @Inject constructor(
    private val getSettingsStateFlowUseCase: GetSettingsStateFlowUseCase,
    private val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
) : Middleware {

    override fun bindOnScope(scope: CoroutineScope): Job {
        // distinctUntilChanged compares consecutive states with UserSettingsState equality. An
        // Updated state equal to the one just before it is skipped. The same Updated value
        // arriving after an Error is sent again, because the state before it differs.
        return getSettingsStateFlowUseCase.execute().distinctUntilChanged()
            .onEach { settingsState ->
                when (settingsState) {
                    is UserSettingsState.Empty -> {
                    }
                    is UserSettingsState.Error -> {
                    }
                    is UserSettingsState.Initial -> {
                    }
                    is UserSettingsState.Updated -> updateUserSettingsUseCase.execute(
                        params = settingsState.value
                    )
                }
            }
            .launchIn(scope)
    }
}

/*
 * Suspends until the settings state flow emits something other than Empty, then returns the
 * settings that state carries, or null when it is Error.
 */
package com.yandex.pay.base.core.usecases.settings

import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.first

internal class AwaitSettingsUseCase @Inject constructor(
    private val getSettingsStateFlowUseCase: GetSettingsStateFlowUseCase,
    dispatchers: CoroutineDispatchers,
) : UseCase<Unit, UserSettings?>(dispatchers.default) {

    override suspend fun run(params: Unit): UserSettings? {
        // Because first waits for a non-Empty state, the Empty branch below never runs. Initial
        // and Updated both yield their value. If the flow completes before any non-Empty state,
        // first throws NoSuchElementException.
        return getSettingsStateFlowUseCase.execute()
            .first { it !is UserSettingsState.Empty }
            .let { state: UserSettingsState ->
                when (state) {
                    is UserSettingsState.Empty,
                    is UserSettingsState.Error -> null
                    is UserSettingsState.Initial -> state.value
                    is UserSettingsState.Updated -> state.value
                }
            }
    }
}

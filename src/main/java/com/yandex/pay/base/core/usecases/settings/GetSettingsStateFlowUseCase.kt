/*
 * Exposes the repository's settings state flow as a flow use case, so callers such as
 * AwaitSettingsUseCase read settings through execute.
 */
package com.yandex.pay.base.core.usecases.settings

import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class GetSettingsStateFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userSettingsRepository: UserSettingsRepository,
) : FlowUseCase<Unit, UserSettingsState>(dispatchers.default) {

    /**
     * The params are ignored, and the repository's flow is handed back as is.
     */
    override fun run(params: Unit) = userSettingsRepository.stateFlow
}

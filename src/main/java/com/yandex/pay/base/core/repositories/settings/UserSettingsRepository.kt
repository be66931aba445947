/*
 * Gives user-settings repositories a state-flow base, passing the subclass's initial
 * UserSettingsState straight to it as the starting state.
 */
package com.yandex.pay.base.core.repositories.settings

import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

internal abstract class UserSettingsRepository(initialState: UserSettingsState) :
    BaseStateFlowRepository<UserSettingsState>(initialState)

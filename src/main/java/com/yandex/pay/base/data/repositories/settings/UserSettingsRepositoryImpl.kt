package com.yandex.pay.base.data.repositories.settings

import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository
import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

/**
 * Starts in UserSettingsState.Empty; one instance lives per session scope.
 */
@SessionScope
internal class UserSettingsRepositoryImpl @Inject constructor() :
    UserSettingsRepository(UserSettingsState.Empty)

/*
 * Reads the user's settings from the pay API and converts the nested settings DTO into domain
 * UserSettings through the converter's reverse direction. The call takes no parameters, so a fresh
 * request object is built on each call.
 */
package com.yandex.pay.base.network.usecases.user

import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.base.network.converters.UserSettingsConverter
import com.yandex.pay.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.UserSettingsResponseDto
import com.yandex.pay.core.network.request.user.GetUserSettingsRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetUserSettingsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userSettingsConverter: UserSettingsConverter,
    private val api: YPayApi
) : SimpleBackendUseCase<UserSettingsResponseDto, UserSettings>(dispatchers) {

    override suspend fun performRequest(): Result<UserSettingsResponseDto> {
        return api.getUserSettings(GetUserSettingsRequest())
    }

    /**
     * Only the userSettings part of the response is kept, and the rest of the response DTO is
     * dropped.
     */
    override fun transformResponse(response: UserSettingsResponseDto): UserSettings {
        return userSettingsConverter.reverse(response.userSettings)
    }
}

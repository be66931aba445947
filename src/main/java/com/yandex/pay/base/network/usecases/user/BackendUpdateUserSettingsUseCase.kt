/*
 * Sends changed user settings to the pay API and returns the settings from its reply. The
 * converter is used in both directions: convert turns domain settings into the outgoing DTO, and
 * reverse turns the response's settings back into UserSettings.
 */
package com.yandex.pay.base.network.usecases.user

import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.base.network.converters.UserSettingsConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.UserSettingsResponseDto
import com.yandex.pay.core.network.request.transaction.SetUserSettingsRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendUpdateUserSettingsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val converter: UserSettingsConverter,
) : BackendUseCase<UserSettings, SetUserSettingsRequest, UserSettingsResponseDto, UserSettings>(dispatchers) {
    override suspend fun performRequest(
        request: SetUserSettingsRequest
    ): Result<UserSettingsResponseDto> = api.setUserSettings(request)

    /**
     * Wraps the converted settings in the request object that performRequest sends.
     */
    override fun transformRequest(params: UserSettings): SetUserSettingsRequest {
        return SetUserSettingsRequest(converter.convert(params))
    }

    /**
     * The result is built from the server's reply, not from the params, so it is the server's
     * version rather than an echo of the input.
     */
    override fun transformResponse(response: UserSettingsResponseDto): UserSettings {
        return converter.reverse(response.userSettings)
    }
}

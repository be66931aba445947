/*
 * Fetches user info from the pay API and builds UserDetails, downloading the avatar image as part
 * of the same call. All mapping happens inside performRequest, so transformResponse only passes
 * the value through.
 */
package com.yandex.pay.base.network.usecases.user

import com.yandex.pay.base.core.models.user.UserAvatar
import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.UserInfoDto
import com.yandex.pay.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.core.network.tools.NetworkDrawableLoader
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetUserDetailsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val networkDrawableLoader: NetworkDrawableLoader
) : SimpleBackendUseCase<UserDetails, UserDetails>(dispatchers) {

    /**
     * Prefers the hidpi URL and falls back to lodpi. No avatar, no URL, or a null image from the
     * loader all give null.
     */
    private suspend fun UserInfoDto.userAvatar(): UserAvatar? {
        val url = avatar?.hidpiUrl ?: avatar?.lodpiUrl ?: return null
        return networkDrawableLoader.loadImage(url)?.let(::UserAvatar)
    }

    override suspend fun performRequest(): Result<UserDetails> {
        // The mapping runs only on a successful response and suspends on the avatar download
        // before the Result is returned. A missing hasPhone counts as false.
        return api.getUserInfo(GetUserInfoRequest()).map { response ->
            UserDetails(
                response.name,
                response.uid,
                response.userAvatar(),
                response.hasPhone ?: false,
            )
        }
    }

    /**
     * The value was already mapped in performRequest, so it is returned as is.
     */
    override fun transformResponse(response: UserDetails): UserDetails {
        return response
    }
}

package ru.welnonix.feature.profile

import android.graphics.Bitmap
import app.analytics.ProfileAvatarInteractor
import avatar.AvatarData
import javax.inject.Inject
import ru.welnonix.domain.interactor.UserInteractor
import ru.welnonix.model.api.api_impl.UserSubscribeInfo
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeItem
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeRequest

/**
 * Turns the cached profile into what the profile screens show and the server expects.
 */
class GeneralUserMapper @Inject constructor() {

    /**
     * The avatar as the profile card shows it: the stored [avatarUrl], or the new local bitmap
     * while it is being uploaded or deleted.
     */
    fun mapAvatar(
        avatarUrl: String,
        avatarBitmap: Bitmap?,
        avatarState: UserInteractor.AvatarState
    ): AvatarData = AvatarData(avatarUrl, avatarBitmap, ProfileAvatarInteractor.AvatarState.valueOf(avatarState.name))

    /**
     * One item per channel, under the keys "Email", "Sms" and "MobilePush".
     */
    fun mapSubscribeRequest(subscribeInfo: UserSubscribeInfo): JsonUserSubscribeRequest =
        JsonUserSubscribeRequest(
            listOf(
                JsonUserSubscribeItem("Email", subscribeInfo.email),
                JsonUserSubscribeItem("Sms", subscribeInfo.sms),
                JsonUserSubscribeItem("MobilePush", subscribeInfo.mobilePush)
            )
        )
}

/*
 * Shapes stored user data for the profile screen and builds the subscription request body.
 * mapToView formats the birthday and phone through the injected ResourceManager and bundles the
 * avatar through mapAvatarData. mapToSubscribeRequest turns three channel flags into keyed items.
 * The only state the methods share is the resource manager, so they can be called in any order.
 */
package ru.welnonix.presentation.mapper

import android.graphics.Bitmap

import javax.inject.Inject

import org.joda.time.DateTime

import ru.welnonix.R
import ru.welnonix.model.api.api_impl.GeneralUserData
import ru.welnonix.model.api.api_impl.UserSubscribeInfo
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeItem
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeRequest
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.presenter.profile.AvatarData
import ru.welnonix.mvp.presenter.profile.ProfileUserData
import ru.welnonix.util.DateUtil
import ru.welnonix.util.ModelUtil

class UserMapper @Inject constructor(private val resourceManager: ResourceManager) {

    companion object {
        private const val VIEW_BIRTH_DATE_PATTERN = "dd.MM.yyyy"
    }

    fun mapAvatarData(
            avatarUrl: String,
            avatarBitmap: Bitmap?,
            avatarState: UserModel.AvatarState
    ): AvatarData {
        return AvatarData(avatarUrl, avatarBitmap, avatarState)
    }

    /**
     * Always produces exactly three items in the fixed order Email, Sms, MobilePush, each keyed by
     * a constant string and carrying the matching flag.
     */
    fun mapToSubscribeRequest(subscribeInfo: UserSubscribeInfo): JsonUserSubscribeRequest {
        return JsonUserSubscribeRequest(listOf(
                JsonUserSubscribeItem("Email", subscribeInfo.email),
                JsonUserSubscribeItem("Sms", subscribeInfo.sms),
                JsonUserSubscribeItem("MobilePush", subscribeInfo.mobilePush)
        ))
    }

    fun mapToView(userData: GeneralUserData, userNewAvatar: Bitmap?, avatarState: UserModel.AvatarState): ProfileUserData {
        // An empty birthday yields an empty string instead of the template. Otherwise
        // DateTime.parse reads the raw value and throws on text it cannot parse; the date is then
        // reformatted, so "1990-05-17" becomes "17.05.1990" inside the template.
        val birthday =
                if (userData.birthDay.isNotEmpty()) {
                    resourceManager.getString(
                            R.string.app_view_birthday_template,
                            DateUtil.formatDate(
                                    DateTime.parse(userData.birthDay),
                                    VIEW_BIRTH_DATE_PATTERN))
                } else {
                    ""
                }

        // The phone is formatted for the region taken from the resource manager's context. The
        // avatar pairs the stored URL with any new bitmap and its state.
        return ProfileUserData(
                userData.name,
                userData.email,
                ModelUtil.formatPhone(userData.phone, ModelUtil.getRegion(resourceManager.context)),
                birthday,
                mapAvatarData(userData.avatar, userNewAvatar, avatarState)
        )
    }
}

/*
 * Converts the network user profile into the domain UserInfoV2 and fills missing text fields with
 * empty strings. The private promo is built only when promo data and a non-blank referral code are
 * both present.
 */
package data.mapper

import ru.welnonix.data.network.model.profile.JsonUserData
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.domain.model.profile.GeneralUserData
import ru.welnonix.domain.model.profile.UserInfoV2
import ru.welnonix.model.api.api_impl.UserSubscribeInfo

object UserInfoMapper {
    fun toUserInfo(jsonUserData: JsonUserData): UserInfoV2 {
        // Each flag is true only when its field is exactly true, so null maps to false. A missing
        // subscribeInfo leaves the whole value null.
        val userSubscribeInfo = jsonUserData.subscribeInfo?.let {
            UserSubscribeInfo(
                email = it.email == true,
                mobilePush = it.mobilePush == true,
                sms = it.sms == true
            )
        }

        val privatePromo = jsonUserData.promo?.let { promo ->
            val referralCode = jsonUserData.referralCode

            // A blank or missing referral code drops the promo even when promo data exists.
            if (referralCode.isNullOrBlank()) {
                return@let null
            }

            // When the promo is built, a null counter or invite text throws NullPointerException.
            UserPrivatePromo(
                userPromoCode = referralCode,
                friendCounter = promo.counter!!,
                shareMessageText = promo.inviteText!!
            )
        }

        // Only the id and inviteCode are passed through without an empty-string default.
        val data = GeneralUserData(
            id = jsonUserData.id,
            name = jsonUserData.name.orEmpty(),
            avatar = if (jsonUserData.avatar != null) jsonUserData.avatar!! else "",
            phone = jsonUserData.phone.orEmpty(),
            birthDay = if (jsonUserData.birthDate != null) jsonUserData.birthDate!! else "",
            email = jsonUserData.email.orEmpty(),
            subscribeInfo = userSubscribeInfo,
            inviteCode = jsonUserData.inviteCode
        )

        return UserInfoV2(
            data = data,
            privatePromo = privatePromo
        )
    }
}

package ru.welnonix.domain.mapper

import images.ImageNameFormatter

import ru.welnonix.data.network.model.profile.DeliveryOffersResponse
import ru.welnonix.data.network.model.profile.JsonUserData
import ru.welnonix.data.network.model.profile.PromoObj
import ru.welnonix.data.network.model.profile.WelcomeOfferObject
import ru.welnonix.data.network.model.profile.WelcomeOffersResponse
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.domain.model.profile.DeliveryOffer
import ru.welnonix.domain.model.profile.GeneralUserData
import ru.welnonix.domain.model.profile.OfferType
import ru.welnonix.domain.model.profile.UserInfoV2
import ru.welnonix.model.api.api_impl.UserSubscribeInfo
import ru.welnonix.domain.model.profile.WelcomeOffer
import ru.welnonix.domain.model.profile.WelcomeOffers

object UserMapper {
    /**
     * welcomeOfferFirst becomes first and welcomeOfferSecond becomes second, in that order.
     */
    fun WelcomeOffersResponse.toDomain(): WelcomeOffers =
        WelcomeOffers(
            welcomeOfferFirst.toDomain(),
            welcomeOfferSecond.toDomain()
        )

    fun toUserInfo(jsonUserData: JsonUserData): UserInfoV2 {
        // Each flag is true only when the JSON value is exactly true, so null and false both give
        // false; the whole object is null when subscribeInfo is absent.
        val userSubscribeInfo = jsonUserData.subscribeInfo?.let { jsi ->
            UserSubscribeInfo(
                email = jsi.email == true,
                mobilePush = jsi.mobilePush == true,
                sms = jsi.sms == true
            )
        }

        // Once promo is present, referralCode, counter and inviteText must all be non-null, or the
        // !! throws a NullPointerException.
        val promo = jsonUserData.promo?.let {
            UserPrivatePromo(
                jsonUserData.referralCode!!,
                it.counter!!,
                it.inviteText!!
            )
        }

        // name, phone and email must be non-null, while avatar, birthDate and inviteCode default
        // to empty strings.
        return UserInfoV2(
            GeneralUserData(
                jsonUserData.id,
                jsonUserData.name!!,
                jsonUserData.avatar ?: "",
                jsonUserData.phone!!,
                jsonUserData.birthDate ?: "",
                jsonUserData.email!!,
                userSubscribeInfo,
                jsonUserData.inviteCode ?: ""
            ), promo
        )
    }

    /**
     * Maps each promo entry in order, so the list keeps the server's ordering.
     */
    fun DeliveryOffersResponse.toDomain(): List<DeliveryOffer> =
        promo.map { poj ->
            poj.toDomain()
        }

    /**
     * A missing or unknown offerType maps to NONE, code and dishId become -1 when absent, and the
     * image name passed to the formatter may be null.
     */
    private fun PromoObj.toDomain(): DeliveryOffer = DeliveryOffer(
        type = OfferType.toType(offerType ?: ""),
        isApplied = applied ?: false,
        isAvailable = available ?: false,
        imageUrl = ImageNameFormatter.format(image?.name, "512"),
        title = title ?: "",
        description = description ?: "",
        code = code ?: -1L,
        dishId = dishId ?: -1L
    )

    private fun WelcomeOfferObject.toDomain(): WelcomeOffer = WelcomeOffer(
        isActive = isActive,
        isAvailable = isAvailable
    )
}

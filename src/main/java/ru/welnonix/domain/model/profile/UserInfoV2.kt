package ru.welnonix.domain.model.profile

import ru.welnonix.domain.model.loyalty.UserPrivatePromo

/**
 * The user's profile as the server sends it: the general data and the private promo code, which
 * is null when the user has none.
 */
class UserInfoV2(
    data: GeneralUserData,
    privatePromo: UserPrivatePromo?
) {
    val generalUserData: GeneralUserData = data

    val userPrivatePromo: UserPrivatePromo? = privatePromo
}

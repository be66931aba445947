/*
 * Gson response pairing the first and second welcome offers, each read into a WelcomeOfferObject.
 */
package ru.welnonix.data.network.model.profile

import com.google.gson.annotations.SerializedName

class WelcomeOffersResponse(
    @SerializedName("welcome_offer_first")
    val welcomeOfferFirst: WelcomeOfferObject,
    @SerializedName("welcome_offer_second")
    val welcomeOfferSecond: WelcomeOfferObject
)

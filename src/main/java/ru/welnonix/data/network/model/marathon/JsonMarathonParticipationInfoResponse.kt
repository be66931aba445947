/*
 * Turns the marathon participation flags into their domain form. An absent participation flag
 * means not participating, while absent menu or crowns banner flags default to true, so those
 * banners stay enabled.
 */
package ru.welnonix.data.network.model.marathon

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo

data class JsonMarathonParticipationInfoResponse(
    @SerializedName("participation")
    val participation: Boolean? = null,
    @SerializedName("banner_menu")
    val bannerMenu: Boolean? = null,
    @SerializedName("banner_crowns")
    val bannerCrowns: Boolean? = null,
) : DomainConvertible {

    override fun transform() = MarathonParticipationInfo(
        isParticipated = participation ?: false,
        isMenuBannerEnabled = bannerMenu ?: true,
        isLoyaltyBannerEnabled = bannerCrowns ?: true
    )
}

/*
 * Thin pass-through to the banner API for personal banners by token and for sending promo
 * analytics; return types come from the API.
 */
package ru.welnonix.data.network.source

import app.banner.AnalyticsRequestModel
import app.network.api.BannerApi

class BannersSource(
    private val bannersApi: BannerApi
) {

    fun getBanners(token: String) =
        bannersApi.getPersonalBanners(token)

    fun getBannersByRequest(requestModel: AnalyticsRequestModel) =
        bannersApi.sendPromoAnalytics(requestModel)
}

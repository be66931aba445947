/*
 * Request body pairing an analytics event name with its banner data.
 */
package ru.welnonix.model.api.api_impl

data class BannersAnalyticsRequestModel(
    val event: String,
    val data: BannerAnalyticsData
)

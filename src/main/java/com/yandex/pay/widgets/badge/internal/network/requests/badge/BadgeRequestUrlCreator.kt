/*
 * Builds the full URL for a badge request. The DTO is wrapped in a GetBadgeRequest, its parameters
 * are encoded with that request's encoding and the injected serializer, and then the request path
 * and query parameters are appended to a base URL.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge

import com.yandex.pay.widgets.badge.internal.di.BadgesScope
import com.yandex.pay.widgets.badge.internal.network.utils.addQueryParameters
import com.yandex.pay.widgets.common.network.api.NetworkEnvironment
import com.yandex.pay.widgets.common.network.serializer.Serializer

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrl

@BadgesScope
internal class BadgeRequestUrlCreator @Inject internal constructor(
    private val networkEnvironment: NetworkEnvironment,
    private val serializer: Serializer,
) {

    fun createUrl(getBadgeRequestDto: GetBadgeRequestDto): String {
        val request = GetBadgeRequest(requestDto = getBadgeRequestDto)
        val requestParams =
            request.requestEncoding.encodeRequest(request.params(), serializer)
        // When the JVM system property "ypay.server.url" is set, it replaces the environment's
        // payments URL. toHttpUrl throws IllegalArgumentException if the chosen string is not a
        // valid http or https URL.
        return (System.getProperty("ypay.server.url") ?: networkEnvironment.paymentsUrl)
            .toHttpUrl()
            .newBuilder()
            .addEncodedPathSegments(request.requestPath)
            .addQueryParameters(requestParams.parameters)
            .build()
            .toString()
    }
}

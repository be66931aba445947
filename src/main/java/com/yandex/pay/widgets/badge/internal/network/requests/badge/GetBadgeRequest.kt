/*
 * Describes the badge endpoint as a GET request whose parameters go in the query string, and turns
 * the DTO into a JsonObject that the encoding then consumes.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge

import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.CashbackNetworkRenderData
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.NetworkRenderData
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.SplitNetworkRenderData
import com.yandex.pay.widgets.common.network.requests.Request
import com.yandex.pay.widgets.common.network.requests.RequestEncoding
import com.yandex.pay.core.network.common.RestMethod

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

internal class GetBadgeRequest(
    private val requestDto: GetBadgeRequestDto,
) : Request() {
    /**
     * render_data is declared as NetworkRenderData, so both concrete subclasses must be registered
     * here. Encoding any unregistered subclass fails at runtime, and each encoded render_data
     * object carries a "type" discriminator entry.
     */
    private val json = Json {
        serializersModule = SerializersModule {
            polymorphic(NetworkRenderData::class) {
                subclass(SplitNetworkRenderData::class, SplitNetworkRenderData.serializer())
                subclass(CashbackNetworkRenderData::class, CashbackNetworkRenderData.serializer())
            }
        }
    }

    override val requestName = "get_badge"
    override val requestPath = "api/v1/badge"
    override val method = RestMethod.GET
    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    /**
     * A serializable data class encodes to a JSON object, so .jsonObject yields the DTO's
     * top-level fields keyed by their serial names.
     */
    override fun params(): JsonObject {
        return json
            .encodeToJsonElement(requestDto)
            .jsonObject
    }
}

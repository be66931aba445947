/*
 * Describes a POST call to the button-cashback endpoint whose body carries one merchant object
 * built from the given merchant data. The caller's configure block goes straight to the Request
 * base constructor, unlike the other cashback requests.
 */
package com.yandex.pay.core.network.request.cashback

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.MerchantDataDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ButtonCashbackRequest(
    private val merchantDataDto: MerchantDataDto,
    configure: Request.Configuration.() -> Unit,
) : Request(configure) {

    override val method: RestMethod
        get() = RestMethod.POST

    override val requestPath: String
        get() = "api/v1/button-cashback"

    override val requestName: String
        get() = "button-cashback"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * Only id, name and url are nested under a "merchant" key, so the body reads
     * {"merchant":{"id":...,"name":...,"url":...}} and nothing else from the DTO is sent.
     */
    override fun params(): JsonObject = buildJsonObject {
        put("merchant", buildJsonObject {
            put("id", merchantDataDto.id)
            put("name", merchantDataDto.name)
            put("url", merchantDataDto.url)
        })
    }
}

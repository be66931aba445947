/*
 * Describes a POST that fetches split plans: the no-argument Request() keeps the base
 * configuration, and params turns the given DTO into a JSON object sent with Body encoding.
 */
package com.yandex.pay.core.network.request.split

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.split.SplitPlansRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

internal class GetSplitPlansRequest(
    private val splitPlansRequestDto: SplitPlansRequestDto,
) : Request() {

    override val requestName: String = "get_split_plans"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/split/plans"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    /**
     * Encoding runs on every params call rather than once in the constructor.
     */
    override fun params() = Json.encodeToJsonElement(
        SplitPlansRequestDto.serializer(),
        splitPlansRequestDto,
    ).jsonObject
}

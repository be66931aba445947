package com.yandex.pay.core.network.request.transaction

import com.yandex.pay.core.network.common.Header
import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.StartTrxRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlin.collections.mapOf
import kotlin.to

internal class StartTransactionRequest(
    checkoutOrderId: String,
    private val startTrxRequestDto: StartTrxRequestDto,
) : Request() {

    // Null fields are left out of the request body.
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        explicitNulls = false
    }

    override val requestName: String = "start_transaction"

    override val method: RestMethod = RestMethod.POST

    override val requestPath: String = "api/v1/orders/$checkoutOrderId/transactions"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun params(): JsonObject {
        return json.encodeToJsonElement(startTrxRequestDto).jsonObject
    }

    // These are built on every call, so the user agent is read from the system property each time.
    override fun additionalHeaders(): Map<String, String> {
        return mapOf(
            Header.Accept.value to "application/json",
            Header.UserAgent.value to getUserAgent()
        )
    }

    // requireNotNull throws IllegalArgumentException when the JVM property http.agent is unset.
    // Building the headers then fails rather than sending a request without this value.
    private fun getUserAgent(): String = requireNotNull(System.getProperty("http.agent"))
}

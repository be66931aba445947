/*
 * Describes one API call: subclasses supply its name, path, method and encoding, and may override
 * params and additionalHeaders, which default to empty.
 */
package com.yandex.pay.widgets.common.network.requests

import com.yandex.pay.core.network.common.RestMethod
import kotlinx.serialization.json.JsonObject

internal abstract class Request {
    abstract val requestName: String
    abstract val requestPath: String
    abstract val method: RestMethod
    abstract val requestEncoding: RequestEncoding

    open fun params(): JsonObject = JsonObject(emptyMap())

    open fun additionalHeaders(): Map<String, String> = emptyMap()
}

/*
 * Describes one network request. Subclasses give its name, method, encoding and path, and may
 * override params and extra headers, which are empty by default.
 */
package com.yandex.pay.widgets.badge.internal.network.requests

import com.yandex.pay.core.network.common.RestMethod
import kotlinx.serialization.json.JsonObject

internal abstract class Request(
    configure: Configuration.() -> Unit = {},
) {

    inner class Configuration {
        var useAuth = true
    }

    // Built once at construction by applying the configure lambda to the defaults, so useAuth
    // stays true unless that lambda sets it to false.
    private var configuration = Configuration().apply(configure)

    abstract val requestName: String
    abstract val method: RestMethod
    abstract val requestEncoding: RequestEncoding
    abstract val requestPath: String

    open fun params(): JsonObject = JsonObject(mapOf())

    open fun additionalHeaders(): Map<String, String> {
        return mapOf()
    }
}

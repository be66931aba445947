/*
 * Base description of an API call. Subclasses fix its name, method, path and encoding. They may
 * override headers and JSON params, both of which default to empty.
 */
package com.yandex.pay.core.network.request

import com.yandex.pay.core.network.common.RestMethod
import kotlinx.serialization.json.JsonObject

internal abstract class Request constructor(
    configure: (Configuration.() -> Unit)? = null
) {

    abstract val requestName: String
    abstract val method: RestMethod
    abstract val requestPath: String
    abstract val requestEncoding: RequestEncoding

    /**
     * The optional configure lambda runs once, at construction, on a fresh Configuration. useAuth
     * therefore stays true unless the caller sets it false.
     */
    var configuration = Configuration().apply { configure?.invoke(this) }

    inner class Configuration {
        var useAuth: Boolean = true
    }

    open fun additionalHeaders(): Map<String, String> {
        return emptyMap()
    }

    open fun params(): JsonObject {
        return JsonObject(emptyMap())
    }
}

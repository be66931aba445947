/*
 * Adds every entry of the map as a query parameter and returns the same builder for chaining.
 */
package com.yandex.pay.widgets.badge.internal.network.utils

import okhttp3.HttpUrl

internal fun HttpUrl.Builder.addQueryParameters(parameters: Map<String, String>): HttpUrl.Builder {
    for (parameter in parameters) {
        this.addQueryParameter(parameter.key, parameter.value)
    }
    return this
}

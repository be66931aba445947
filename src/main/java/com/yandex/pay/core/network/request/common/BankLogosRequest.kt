/*
 * Describes a GET call for bank logos that takes no arguments and overrides no params, so it adds
 * no parameters of its own to the query encoding.
 */
package com.yandex.pay.core.network.request.common

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class BankLogosRequest() : Request() {

    override val requestName: String
        get() = "bank_logos"

    override val requestPath: String
        get() = "web-api/mobile/v3/bank_logos"

    override val method: RestMethod
        get() = RestMethod.GET

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}

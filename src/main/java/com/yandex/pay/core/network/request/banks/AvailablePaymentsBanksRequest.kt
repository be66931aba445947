/*
 * Describes a GET of the SBP member list. It has no params, so Query encoding yields an empty
 * parameter map and no body, and auth stays on by default.
 */
package com.yandex.pay.core.network.request.banks

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class AvailablePaymentsBanksRequest : Request() {

    override val requestName: String = "available_payments_banks"

    override val requestPath: String = "api/v1/sbp_members"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    override val method: RestMethod = RestMethod.GET
}

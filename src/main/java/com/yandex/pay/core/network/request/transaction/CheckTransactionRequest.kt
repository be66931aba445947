package com.yandex.pay.core.network.request.transaction

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class CheckTransactionRequest(
    transactionId: String,
) : Request() {

    override val requestName: String = "check_transaction"

    override val method: RestMethod = RestMethod.GET

    /**
     * A GET with no params() override, so the path id is the only input.
     */
    override val requestPath: String = "api/v1/transactions/$transactionId"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query
}

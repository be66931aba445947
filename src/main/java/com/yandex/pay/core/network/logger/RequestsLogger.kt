package com.yandex.pay.core.network.logger

import com.yandex.pay.core.network.request.Request
import kotlin.time.Duration

/**
 * Reports each finished request with its outcome and how long it took.
 */
internal interface RequestsLogger {

    fun log(
        request: Request,
        responseResult: Result<*>,
        requestDuration: Duration,
    )
}

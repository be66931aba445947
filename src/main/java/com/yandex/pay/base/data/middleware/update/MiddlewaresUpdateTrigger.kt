package com.yandex.pay.base.data.middleware.update

/**
 * Asks the session's middlewares to fetch their data again.
 */
internal interface MiddlewaresUpdateTrigger {

    fun triggerUpdate()
}

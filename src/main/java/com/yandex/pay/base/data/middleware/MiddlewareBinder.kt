package com.yandex.pay.base.data.middleware

import kotlinx.coroutines.Job

/**
 * Bind all middleware on one scope
 */
internal interface MiddlewareBinder {
    /**
     * Bind all middleware
     */
    fun bind(): Job

    /**
     * Unbind all middleware
     */
    fun unbind()
}

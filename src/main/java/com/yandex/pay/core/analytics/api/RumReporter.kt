/*
 * Contract for sending events as a suspend call that returns a Result, and for setting a nullable
 * user id.
 */
package com.yandex.pay.core.analytics.api

interface RumReporter {

    suspend fun sendEvent(event: Event, baseParams: Map<String, String>): Result<Unit>

    fun setUid(uid: MetricaUid?)
}

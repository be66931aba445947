/*
 * Accepts a user identifier that may be null, for the implementation to handle.
 */
package com.yandex.pay.core.analytics.api

interface MetricaUidProvider {
    fun provideUserUid(uid: MetricaUid?)
}

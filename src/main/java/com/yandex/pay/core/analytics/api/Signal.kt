package com.yandex.pay.core.analytics.api

/**
 * Marks the events that also go to RUM after AppMetrica.
 */
interface Signal

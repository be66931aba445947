package com.yandex.pay.data.metrica

import com.yandex.pay.core.analytics.api.Event

/**
 * Отправка Appmetrica-событий
 */
interface MetricaSender {

    /**
     * Отправка Appmetrica-события
     */
    fun send(event: Event)
}

package com.yandex.pay.core.network.metrica

import com.yandex.pay.core.analytics.api.Event

/**
 * Analytics event for one network request, with a fixed default description and optional string
 * parameters.
 */
internal class RequestEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String = "Отправлен запрос",
) : Event()

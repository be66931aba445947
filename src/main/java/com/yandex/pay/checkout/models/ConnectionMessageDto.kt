package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

/**
 * DTO сообщения с полезной нагрузкой, каналом и url источника
 */
@Serializable
public class ConnectionMessageDto<Payload>(
    public val payload: Payload,
    public val channel: String,
    public val sourceUrl: String,
)

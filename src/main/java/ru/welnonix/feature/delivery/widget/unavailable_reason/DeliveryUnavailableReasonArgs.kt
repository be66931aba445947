package ru.welnonix.feature.delivery.widget.unavailable_reason

import java.io.Serializable

/**
 * Аргументы, которые передаются в [DeliveryUnavailableReasonPopup]
 * при открытии
 */
data class DeliveryUnavailableReasonArgs(
    val unavailableReasonText: String // текст причины недоступности
) : Serializable

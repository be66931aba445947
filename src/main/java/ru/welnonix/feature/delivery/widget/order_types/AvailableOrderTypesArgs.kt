package ru.welnonix.feature.delivery.widget.order_types

import java.io.Serializable
import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * Аргументы, которые передаются в [AvailableOrderTypesPopup]
 * при открытии
 */
data class AvailableOrderTypesArgs(
    val orderTypes: List<DeliveryOrderType> // доступные типы заказа
) : Serializable

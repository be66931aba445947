/*
 * Maps an order type to a label: DELIVERY gives "delivery", all others "onspot".
 */
@file:JvmName("DeliveryOrderTypeKt")

package ru.welnonix.domain.model.order

fun DeliveryOrderType.getDeliveryOrderTypeNameForCDP() = if (this == DeliveryOrderType.DELIVERY) "delivery" else "onspot"

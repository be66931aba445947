/*
 * Maps tab positions to tabs: 0 is DELIVERY, 1 is RESTAURANT, and any other position falls back to
 * DELIVERY.
 */
package ru.welnonix.feature.delivery.widget

enum class ChangeDeliveryWidgetTab(val position: Int) {
    DELIVERY(0),
    RESTAURANT(1);

    companion object {
        fun getBy(position: Int): ChangeDeliveryWidgetTab =
            values().firstOrNull { it.position == position } ?: DELIVERY
    }
}

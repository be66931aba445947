/*
 * Orders delivery options by value from largest to smallest by passing b before a to
 * compareValues.
 */
package ru.welnonix.feature.cart.my_order

import ru.welnonix.domain.model.order.DeliveryOption

class CartMyOrderStepPresenterDeliveryDataSortByDescending<T>:Comparator<T> {
    override fun compare(a: T, b: T): Int  = compareValues((b as DeliveryOption).value, (a as DeliveryOption).value)
}

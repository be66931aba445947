/*
 * Plain enum of three screen type constants, declared in ordinal order.
 */
package ru.welnonix.domain.model.cart

enum class CartInitNavigationDestinationScreenType {
    CART, REDESIGN_CART, SPECIFY_ORDER_ADDRESS
}

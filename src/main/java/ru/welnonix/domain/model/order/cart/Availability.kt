/*
 * Enumerates availability outcomes: AVAILABLE plus six named error cases.
 */
package ru.welnonix.domain.model.order.cart

enum class Availability {
    AVAILABLE,
    AVAILABLE_ERROR,
    COMPONENT_ERROR,
    COMPONENT_REQUIRED_ERROR,
    NOT_AVAILABLE_IN_REST_ERROR,
    NOT_ENOUGH_CROWNS_ERROR,
    CDP_NOT_AVAILABLE_ERROR
}

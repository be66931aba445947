package ru.welnonix.domain.model.delivery.grades

/**
 * Whether delivery to the selected address is possible.
 */
enum class DeliveryAvailabilityStatus {
    AVAILABLE,
    UNAVAILABLE
}

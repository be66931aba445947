/*
 * Describes what triggered a menu update and whether to force it; every flag defaults to false, so
 * callers set only those that apply.
 */
package ru.welnonix.domain.model.menu

data class MenuUpdateRequest(
    val forceUpdate: Boolean = false,
    val calledByOrderTypeChange: Boolean = false,
    val calledByRestaurantOrAddressChange: Boolean = false,
    val calledByUser: Boolean = false,
    val calledByTimer: Boolean = false,
    val isMenuRestoreRequested: Boolean = false
)

/*
 * Enumerates gesture kinds, each paired with a lowercase string value.
 */
package ru.welnonix.model.analytics.analytics_interface

enum class GestureType(val value: String) {
    TAP("tap"),
    SWIPE("swipe")
}

package ru.welnonix.util

/**
 * Flavors of the "default" dimension, by the value of BuildConfig.FLAVOR_default.
 */
enum class DefaultFlavor(val value: String) {
    STORE("store"),
    DEV("dev"),
    AUTOMATION("automation"),
}

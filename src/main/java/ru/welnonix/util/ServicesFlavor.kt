package ru.welnonix.util

/**
 * Flavors of the "services" dimension, by the value of BuildConfig.FLAVOR_services.
 */
enum class ServicesFlavor(val value: String) {
    GOOGLE("google"),
    HUAWEI("huawei"),
    BOTH("both"),
}

package ru.welnonix.util

/**
 * Flavors of the "market" dimension, by the value of BuildConfig.FLAVOR_market.
 */
enum class MarketFlavor(val value: String) {
    PLAY("play"),
    GALLERY("gallery"),
    RUSTORE("rustore"),
}

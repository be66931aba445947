package com.yandex.pay.base.core.models.transaction

/**
 * Browser properties a 3DS server asks for, sent when a transaction starts.
 */
internal data class BrowserData(
    val screenWidth: Int,
    val screenHeight: Int,
    val windowWidth: Int,
    val windowHeight: Int,
    val timezone: Int,
    val screenColorDepth: Int,
    val language: String,
    val javaEnabled: Boolean,
)

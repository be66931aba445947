/*
 * Serializable snapshot of screen and window size, timezone, color depth, language and Java
 * support, mapped to snake_case JSON keys.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is private, so outside code can only set values through the constructor and read
 * them back through serialization.
 */
@Serializable
internal data class BrowserDataDto(
    @SerialName("screen_width")
    private val screenWidth: Int,
    @SerialName("screen_height")
    private val screenHeight: Int,
    @SerialName("window_width")
    private val windowWidth: Int,
    @SerialName("window_height")
    private val windowHeight: Int,
    @SerialName("timezone")
    private val timezone: Int,
    @SerialName("screen_color_depth")
    private val screenColorDepth: Int,
    @SerialName("language")
    private val language: String,
    @SerialName("java_enabled")
    private val javaEnabled: Boolean
)

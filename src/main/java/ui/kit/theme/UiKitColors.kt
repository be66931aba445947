/*
 * Holds a theme's Compose colours as one immutable value, so a whole palette is passed around as a
 * unit.
 */
package ui.kit.theme

import androidx.compose.ui.graphics.Color

/**
 * Because this is a data class, copy can build a variant palette by replacing only some colours.
 */
data class UiKitColors(
    val primary: Color,
    val secondary: Color,
    val additional1: Color,
    val additional2: Color,
    val brown900 :Color,
    val brown800 :Color,
    val brown700 :Color,
    val brown600 :Color,
    val brown500 :Color,
    val brown400 :Color,
    val brown300 :Color,
    val white :Color,
    val opac9005 :Color,
    val opac70085 :Color,
    val opac40090 :Color,
    val opacWhite40 :Color,
    val opac70065 :Color,
    val opac50050 :Color,
    val opac60070 :Color,
    val error: Color,
    val success: Color,
    val liniyaZhizni :Color
)

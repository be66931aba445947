/*
 * Bundles the theme's eleven Compose text styles into one immutable value, and copy lets a variant
 * replace single styles.
 */
package ui.kit.theme

import androidx.compose.ui.text.TextStyle

data class UiKitTypography(
    val menuTitle: TextStyle,
    val pageTitle: TextStyle,
    val header1: TextStyle,
    val header2: TextStyle,
    val button: TextStyle,
    val button2: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val body: TextStyle,
    val caption: TextStyle,
    val tabbar: TextStyle
)

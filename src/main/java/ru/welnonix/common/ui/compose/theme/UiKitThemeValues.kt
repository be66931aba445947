/*
 * Maps the UI kit's palette, spacing scale, text styles and shapes to the roles that composables
 * read. Each getter of UiKitTheme reads a composition local and, when it holds null, uses the
 * matching imported default instead, then wraps the result in a role class. The wrapper classes
 * keep no state of their own: each property forwards to the wrapped value when it is read. A new
 * wrapper is built on every access, so callers compare property values, not wrapper instances.
 */
package ru.welnonix.common.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ru.welnonix.common.ui.compose.theme.component.LocalUiKitColors
import ru.welnonix.common.ui.compose.theme.component.LocalUiKitShapes
import ru.welnonix.common.ui.compose.theme.component.LocalUiKitSpacing
import ru.welnonix.common.ui.compose.theme.component.LocalUiKitTypography
import ru.welnonix.common.ui.compose.theme.component.uiKitColors
import ru.welnonix.common.ui.compose.theme.component.uiKitShapes
import ru.welnonix.common.ui.compose.theme.component.uiKitSpacings
import ru.welnonix.common.ui.compose.theme.component.uiKitTypography
import ui.kit.theme.UiKitColors
import ui.kit.theme.UiKitSpacings
import uikit.UiKitShapes
import uikit.UiKitTypography

/**
 * The UI kit values of the nearest [UiKitTheme], named by their role on screen. Outside any
 * UiKitTheme the same cached values are used.
 */
object UiKitTheme {

    val colors: UiKitThemeColors
        @Composable
        @ReadOnlyComposable
        get() = UiKitThemeColors(LocalUiKitColors.current ?: uiKitColors)

    val spacings: UiKitThemeSpacings
        @Composable
        @ReadOnlyComposable
        get() = UiKitThemeSpacings(LocalUiKitSpacing.current ?: uiKitSpacings)

    val typography: UiKitThemeTypography
        @Composable
        @ReadOnlyComposable
        get() = UiKitThemeTypography(LocalUiKitTypography.current ?: uiKitTypography)

    val shapes: UiKitThemeShapes
        @Composable
        @ReadOnlyComposable
        get() = UiKitThemeShapes(LocalUiKitShapes.current ?: uiKitShapes)
}

/**
 * Palette colors by role: brown tones for text and backgrounds, red for accents.
 */
class UiKitThemeColors(private val palette: UiKitColors) {
    /**
     * accent and textButton return the same palette entry as primary, so changing primary recolors
     * all three.
     */
    val primary: Color get() = palette.primary
    val accent: Color get() = palette.primary
    val textButton: Color get() = palette.primary
    val onPrimary: Color get() = palette.white
    val white: Color get() = palette.white
    /**
     * background and shimmerHighlight share brown300; extraLightBackground and shimmerBase share
     * brown400.
     */
    val background: Color get() = palette.brown300
    val defaultBackground: Color get() = palette.white
    val extraLightBackground: Color get() = palette.brown400
    /**
     * darkBackground, inverseBackground, content, textColor and both close crosses all resolve to
     * brown900.
     */
    val darkBackground: Color get() = palette.brown900
    val inverseBackground: Color get() = palette.brown900
    val content: Color get() = palette.brown900
    val textColor: Color get() = palette.brown900
    val outline: Color get() = palette.brown500
    val border: Color get() = palette.brown600
    val closeCross: Color get() = palette.brown900
    val closeControlCross: Color get() = palette.brown900
    val closeControlBackground: Color get() = palette.opac9005
    val checkBoxIconColor: Color get() = palette.white
    val shimmerBase: Color get() = palette.brown400
    val shimmerHighlight: Color get() = palette.brown300
    val error: Color get() = palette.error
    val success: Color get() = palette.success
}

/**
 * The spacing scale, with the paddings of screens and buttons taken from it.
 */
class UiKitThemeSpacings(private val scale: UiKitSpacings) {
    val xSmall: Dp get() = scale.xSmall
    val small: Dp get() = scale.small
    val medium: Dp get() = scale.medium
    val xLarge: Dp get() = scale.xLarge
    val xxxLarge: Dp get() = scale.xxxLarge
    /**
     * padding, containerPadding and contentSpacing all read scale.large, which has no property of
     * its own here.
     */
    val padding: Dp get() = scale.large
    val containerPadding: Dp get() = scale.large
    val contentSpacing: Dp get() = scale.large
    /**
     * buttonSpacing equals small; buttonTopSpacing exposes xxLarge only under this role name.
     */
    val buttonSpacing: Dp get() = scale.small
    val buttonTopSpacing: Dp get() = scale.xxLarge
}

/**
 * Text styles by role.
 */
class UiKitThemeTypography(private val styles: UiKitTypography) {
    val titleStyle: TextStyle get() = styles.heading4
    val subtitleStyle: TextStyle get() = styles.bodyAdditional
    val body: TextStyle get() = styles.bodyMain
    val button: TextStyle get() = styles.buttonRegular
    /**
     * buttonSmall uses the caption style rather than a button style, while button and textButton
     * both resolve to buttonRegular.
     */
    val buttonSmall: TextStyle get() = styles.caption
    val textButton: TextStyle get() = styles.buttonRegular
}

/**
 * Shapes by role: buttons have fully round ends.
 */
class UiKitThemeShapes(private val shapes: UiKitShapes) {
    /**
     * Both button roles return the same pill shape.
     */
    val button: Shape get() = shapes.pillRadius
    val regularButton: Shape get() = shapes.pillRadius
}

/*
 * Builds the text styles on first access, caches them, and declares the composition local through
 * which UiKitTheme passes them to composables. Reading uiKitTypography runs createUiKitTypography
 * only while the cached value is null. Later reads return the stored instance, so the TextStyle
 * and FontFamily objects are not rebuilt on recomposition.
 */
package ru.welnonix.common.ui.compose.theme.component

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import uikit.UiKitTypography
import ru.welnonix.common.ui.R

/**
 * Private, and assigned only a non-null value by the getter below, so once set it is never
 * cleared.
 */
private var typography: UiKitTypography? = null

val uiKitTypography: UiKitTypography
    get() {
        var thisTypography = typography
        if (thisTypography == null) {
            thisTypography = createUiKitTypography()
            typography = thisTypography
        }
        return thisTypography
    }

/**
 * Defaults to null, so reading it outside UiKitTheme yields null. Because it is static, a newly
 * provided value recomposes the whole subtree instead of only the composables that read it.
 */
val LocalUiKitTypography = staticCompositionLocalOf<UiKitTypography?> { null }

private fun createUiKitTypography(): UiKitTypography {
    // Every style names one font resource with no weight argument, so each FontFamily holds a
    // single font and fontWeight is a request against that one file. For example, heading1 asks
    // for weight 700 from gm_sans_bold, while heading2 asks for 400 from the same file. Line
    // height is font size plus 4sp for most styles (heading1 goes from 32sp to 36sp). It is plus
    // 3sp for heading6 (13 to 16) and footnote (11 to 14).
    return UiKitTypography(
        heading1 = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.gm_sans_bold)),
            lineHeight = 36.sp,
        ),
        heading2 = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.gm_sans_bold)),
            letterSpacing = 0.2.sp,
            lineHeight = 32.sp,
        ),
        heading3 = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.gm_sans_bold)),
            letterSpacing = 0.1.sp,
            lineHeight = 28.sp,
        ),
        heading4 = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.gm_sans_bold)),
            lineHeight = 24.sp,
        ),
        heading5 = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.gm_sans_bold)),
            letterSpacing = 0.1.sp,
            lineHeight = 22.sp,
        ),
        heading6 = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.gm_sans_bold)),
            letterSpacing = 0.1.sp,
            lineHeight = 16.sp
        ),

        bodyMain = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.gm_sans_bold)),
            letterSpacing = 0.3.sp,
            lineHeight = 20.sp
        ),
        bodyAdditional = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.gm_sans_medium)),
            lineHeight = 20.sp
        ),
        buttonRegular = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.gm_sans_medium)),
            lineHeight = 18.sp,
        ),
        caption = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.gm_sans_medium)),
            lineHeight = 16.sp
        ),
        footnote = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.gm_sans_medium)),
            lineHeight = 14.sp,
        ),
    )
}

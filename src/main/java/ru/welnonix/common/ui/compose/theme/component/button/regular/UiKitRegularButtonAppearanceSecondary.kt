/*
 * Supplies the secondary look for a regular button: every visual value is a composable lambda read
 * from UiKitTheme at composition time, with a transparent background, the theme button shape, a
 * 2dp border, content-coloured text and icon, and an accent-tinted Lottie loading animation from
 * an asset.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Callers can override any single lambda through the constructor or copy; the default background
 * ignores all three arguments, so it stays transparent in every status.
 */
data class UiKitRegularButtonAppearanceSecondary(
    override val backgroundColor: @Composable (RegularButtonStatus, Boolean, Boolean) -> Color = { _, _, _ ->
        Color.Transparent
    },
    override val backgroundShape: @Composable () -> Shape = {
        UiKitTheme.shapes.button
    },
    override val borderStroke: @Composable (enabled: Boolean, pressed: Boolean) -> BorderStroke = { enabled, pressed ->
        val borderColor = UiKitTheme.colors.border.let {
            // Full border alpha happens only when the button is disabled and pressed; for example,
            // enabled and pressed gives alpha 0.5.
            if (enabled || !pressed) {
                it.copy(alpha = 0.5f)
            } else {
                // Keeps the theme border colour's own alpha unchanged.
                it
            }
        }
        BorderStroke(2.dp, borderColor)
    },
    override val iconTint: @Composable () -> Color = {
        UiKitTheme.colors.content
    },
    override val loadingAnimationSpec: @Composable () -> LottieCompositionSpec = {
        LottieCompositionSpec.Asset("add_to_cart_lottie.json")
    },
    override val loadingAnimationColor: @Composable () -> Color = {
        UiKitTheme.colors.accent
    },
    override val textColor: @Composable () -> Color = {
        UiKitTheme.colors.content
    },
) : RegularButtonAppearance

package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.airbnb.lottie.compose.LottieCompositionSpec

/**
 * Style slots for a regular button: background per status and press state, shape, border, icon
 * and text colours, and the loading animation with its colour.
 */
interface RegularButtonAppearance {
    val backgroundColor: @Composable (RegularButtonStatus, Boolean, Boolean) -> Color

    val backgroundShape: @Composable () -> Shape

    val borderStroke: @Composable (Boolean, Boolean) -> BorderStroke

    val iconTint: @Composable () -> Color

    val loadingAnimationSpec: @Composable () -> LottieCompositionSpec

    val loadingAnimationColor: @Composable () -> Color

    val textColor: @Composable () -> Color

    val contentColor: @Composable () -> Color
        get() = textColor

    val iconColor: @Composable () -> Color
        get() = iconTint

    val contentLoadingColor: @Composable () -> Color
        get() = loadingAnimationColor

    val shape: @Composable () -> Shape
        get() = backgroundShape

    val border: @Composable (Boolean, Boolean) -> BorderStroke
        get() = borderStroke

    val contentLoadingSpec: @Composable () -> LottieCompositionSpec
        get() = loadingAnimationSpec
}

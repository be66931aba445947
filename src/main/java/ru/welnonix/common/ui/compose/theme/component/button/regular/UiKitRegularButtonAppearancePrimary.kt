/*
 * Describes the primary regular button's look as a data class. Each constructor parameter defaults
 * to one of the provider lambdas above, so callers replace only the parts they need. The remaining
 * RegularButtonAppearance members are getters that forward to those constructor properties. As a
 * result, contentColor, iconColor, shape and the others always return whichever lambda was passed
 * in.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.compose.LottieCompositionSpec

/**
 * Because this is a data class, equality compares the lambdas by reference. Two instances built
 * only from the shared default providers are therefore equal.
 */
data class UiKitRegularButtonAppearancePrimary(
    override val backgroundColor: @Composable (RegularButtonStatus, Boolean, Boolean) -> Color = DefaultBackgroundColorProvider,
    override val backgroundShape: @Composable () -> Shape = DefaultBackgroundShapeProvider,
    override val borderStroke: @Composable (Boolean, Boolean) -> BorderStroke = DefaultBorderStrokeProvider,
    override val iconTint: @Composable () -> Color = DefaultIconTintProvider,
    override val loadingAnimationSpec: @Composable () -> LottieCompositionSpec = DefaultLoadingAnimationProvider,
    override val loadingAnimationColor: @Composable () -> Color = DefaultLoadingAnimationColorProvider,
    override val textColor: @Composable () -> Color = DefaultTextColorProvider,
) : RegularButtonAppearance {
    /**
     * Since these getters forward, overriding textColor in the constructor also changes
     * contentColor, and there is no second field to keep in sync.
     */
    override val contentColor: @Composable () -> Color
        get() = textColor
    override val iconColor: @Composable () -> Color
        get() = iconTint
    override val contentLoadingColor: @Composable () -> Color
        get() = loadingAnimationColor
    override val shape: @Composable () -> Shape
        get() = backgroundShape
    override val border: @Composable (Boolean, Boolean) -> BorderStroke
        get() = borderStroke
    override val contentLoadingSpec: @Composable () -> LottieCompositionSpec
        get() = loadingAnimationSpec
}

/*
 * Draws a clickable button whose border, background, shape and colours come from the appearance
 * and whose height, paddings and content sizes come from the size metrics. Pressed state is
 * collected from a remembered interaction source that the clickable modifier feeds, so border and
 * background follow the user's touch. While loading, the content is swapped for an endlessly
 * looping, tinted Lottie animation and clicks are turned off. Otherwise an optional icon and a
 * one-line label sit side by side in a row. A preview shows the button for each state from a
 * parameter provider, inside the theme.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import button.RegularButtonState
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.preview.UiKitRegularButtonPreviewParameterProvider

@Composable
fun UiKitRegularButton(
    appearance: RegularButtonAppearance,
    size: RegularButtonMetrics,
    modifier: Modifier = Modifier,
    text: String = "",
    status: RegularButtonStatus = RegularButtonStatus.Default,
    @DrawableRes icon: Int? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    fullWidth: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Remembering the source keeps one instance across recompositions. The clickable below reports
    // presses to it, and collecting it as state makes the button recompose when a press starts or
    // ends.
    val interactionSource = remember { MutableInteractionSource() }
    val pressedState = interactionSource.collectIsPressedAsState()
    // Border and background both depend on pressed and enabled. They share one shape, so the
    // stroke and the fill follow the same outline.
    val borderStroke = appearance.borderStroke(pressedState.value, enabled)
    val shape = appearance.backgroundShape()
    val backgroundColor = appearance.backgroundColor(status, pressedState.value, enabled)
    // Border and background come before padding in the chain, so they cover the whole button and
    // the trailing padding only insets the content. The clickable has no indication, so press
    // feedback comes only from the colour changes. Clicks need enabled and not loading. A null or
    // zero icon tells the start padding that there is no icon.
    Box(
        modifier = modifier
            .border(border = borderStroke, shape = shape)
            .background(
                color = backgroundColor,
                shape = shape,
            )
            .height(size.height())
            .widthIn(
                max = size.paddingBottom(loading),
                min = size.paddingTop(loading),
            )
            .clickable(
                enabled = enabled && !loading,
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .padding(
                start = size.paddingStart(loading, icon != null && icon != 0),
                end = size.paddingEnd(loading),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The label and icon are not shown while loading, so the button keeps its height but shows
        // only the animation.
        if (loading) {
            // The composition loads asynchronously. Until it is ready the delegated value is null
            // and the animation draws nothing.
            val lottieComposition by rememberLottieComposition(appearance.loadingAnimationSpec())
            // Tint every layer of the loading animation
            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    property = LottieProperty.COLOR,
                    value = appearance.loadingAnimationColor().toArgb(),
                    keyPath = arrayOf("**"),
                ),
            )
            // requiredSize fixes the animation's size even if the incoming constraints are tighter
            // than that size.
            LottieAnimation(
                composition = lottieComposition,
                modifier = Modifier.requiredSize(size.loadingStyle()),
                iterations = LottieConstants.IterateForever,
                dynamicProperties = dynamicProperties,
            )
        } else {
            // spacedBy only adds a gap between children, so an icon-only or a text-only button
            // gets no extra spacing.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(size.iconStyle()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Zero is treated the same as null, matching the check that sets the start
                // padding. A zero id never reaches painterResource.
                if (icon != null && icon != 0) {
                    Image(
                        modifier = Modifier.size(size.pressedStyle()),
                        painter = painterResource(icon),
                        colorFilter = ColorFilter.tint(appearance.iconTint()),
                        contentDescription = null,
                    )
                }

                // The default empty text, or any blank text, is skipped, which gives an icon-only
                // button.
                if (text.isNotBlank()) {
                    // One line with an ellipsis keeps long labels from overflowing the button's
                    // fixed height.
                    Text(
                        text = text,
                        style = size.labelStyle(),
                        color = appearance.textColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Renders one preview per state supplied by the provider, on a white background.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun UiKitRegularButtonPreview(
    @PreviewParameter(UiKitRegularButtonPreviewParameterProvider::class)
    info: RegularButtonState,
) {
    UiKitTheme {
        Box(
            modifier = Modifier.padding(UiKitTheme.spacings.padding),
        ) {
            // Each field of the preview state maps straight onto a button parameter. The padded
            // box keeps the border visible at the preview's edges.
            UiKitRegularButton(
                appearance = info.appearance,
                size = info.size,
                modifier = if (info.shadow) Modifier.fillMaxWidth() else Modifier.wrapContentWidth(),
                text = info.text,
                status = info.state,
                icon = info.icon,
                enabled = info.enabled,
                loading = info.loading,
                fullWidth = info.fullWidth,
            )
        }
    }
}

/*
 * Draws a promo-code cancellation prompt: a large close icon, then a title, subtitle and two
 * full-width buttons. The text and the primary button's icon are picked from the state's
 * paymentType; the shown branch covers SYROVEL. The screen holds no state of its own. It reads the
 * type and the loading flag from CancelPromocodeState and hands both click callbacks unchanged to
 * the inner content, so the caller decides what each button does.
 */
package ru.welnonix.feature.cart.common.promocode

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonStatus
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton

/**
 * Both callbacks default to no-ops, so a caller such as the preview can render the screen with
 * only a state.
 */
@Composable
fun CancelPromocodeScreen(
    modifier: Modifier = Modifier,
    state: CancelPromocodeState,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        // contentDescription is null, which marks the icon as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = R.drawable.ic_close_big),
            contentDescription = null,
            modifier = Modifier.padding(vertical = UiKitTheme.spacings.contentSpacing)
        )

        // Each promo type would map to its own strings and primary icon here; SYROVEL uses the
        // warning texts, the replenish-cancel label and ic_stars.
        when (state.paymentType) {
            PromocodeType.SYROVEL -> CancelPromocodeScreenContent(
                titleText = stringResource(R.string.cart_cancel_promocode_warning_title),
                subtitleText = stringResource(R.string.cart_cancel_promocode_warning_text),
                primaryBtnText = stringResource(R.string.cart_cancel_promocode_cancel_replenish_button_text),
                iconRes = R.drawable.ic_stars,
                isLoading = state.isLoading,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
            )
        }
    }

}

/**
 * Emits its children without a container of its own, so they stack inside the caller's Column and
 * take its horizontal centering and top arrangement.
 */
@Composable
private fun CancelPromocodeScreenContent(
    titleText: String,
    subtitleText: String,
    primaryBtnText: String,
    @DrawableRes iconRes: Int,
    isLoading: Boolean,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {

    // Only the title gets 10dp of vertical padding; the subtitle below uses 0dp, which keeps the
    // two texts close together.
    Text(
        text = titleText,
        style = UiKitTheme.typography.titleStyle,
        color = UiKitTheme.colors.textColor,
        modifier = Modifier.padding(
            horizontal = UiKitTheme.spacings.contentSpacing,
            vertical = 10.dp
        ),
        textAlign = TextAlign.Center
    )
    Text(
        text = subtitleText,
        style = UiKitTheme.typography.subtitleStyle,
        color = UiKitTheme.colors.textColor,
        modifier = Modifier.padding(
            horizontal = UiKitTheme.spacings.contentSpacing,
            vertical = 0.dp
        ),
        textAlign = TextAlign.Center
    )
    // The loading flag goes only to this button, so only the primary action shows progress while
    // the caller works on the request.
    UiKitRegularButton(
        appearance = RegularButtonAppearances.primaryAppearance,
        size = RegularButtonSizes.bigSize,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = UiKitTheme.spacings.buttonSpacing,
                top = UiKitTheme.spacings.buttonTopSpacing,
                end = UiKitTheme.spacings.buttonSpacing,
                bottom = 0.dp
            ),
        text = primaryBtnText,
        status = RegularButtonStatus.Success,
        icon = iconRes,
        loading = isLoading,
        onClick = onPrimaryClick
    )
    // The label and icon stay the same for every promo type, unlike the primary button's.
    UiKitRegularButton(
        appearance = RegularButtonAppearances.secondaryAppearance,
        size = RegularButtonSizes.bigSize,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = UiKitTheme.spacings.buttonSpacing,
                vertical = UiKitTheme.spacings.buttonSpacing,
            ),
        text = stringResource(R.string.cart_cancel_promocode_keduce_button_close_text),
        icon = R.drawable.ic_close,
        onClick = onSecondaryClick
    )
}


/**
 * Renders the SYROVEL variant in its idle state inside UiKitTheme, which supplies the spacings,
 * colors and typography the composables read.
 */
@Preview(showBackground = true)
@Composable
private fun CancelPromocodeScreenSyrovelPreview() {
    UiKitTheme {
        CancelPromocodeScreen(
            state = CancelPromocodeState(
                paymentType = PromocodeType.SYROVEL,
                isLoading = false,
            )
        )
    }
}

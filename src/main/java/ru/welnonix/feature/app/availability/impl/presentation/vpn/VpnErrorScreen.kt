/*
 * Renders a centred title, a message and a full-width primary retry button. All texts are fixed
 * resources, and the only behaviour is the retry click, which goes to the VpnErrorViewModel taken
 * from LocalScreenViewModel. The screen keeps no state of its own, so every recomposition draws
 * the same content.
 */
package ru.welnonix.feature.app.availability.impl.presentation.vpn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton
import ui.LocalScreenViewModel
import vpnerror.VpnErrorViewModel

/**
 * Asks to turn the VPN off; the button checks again and closes the screen once it is off.
 */
@Composable
internal fun VpnErrorScreen() {
    // A plain cast: if another view model type is provided, this throws ClassCastException before
    // anything is drawn.
    val viewModel = LocalScreenViewModel.current as VpnErrorViewModel
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The title and the message share horizontal contentSpacing padding and centred text, so
        // long lines wrap inside the same margins.
        Text(
            text = stringResource(R.string.vpn_error_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.vpn_error_message),
            style = UiKitTheme.typography.subtitleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            textAlign = TextAlign.Center,
        )
        // The button gets start and end buttonSpacing and top buttonTopSpacing but no bottom
        // padding. Its onClick is bound to the view model instance resolved above.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.primaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = UiKitTheme.spacings.buttonSpacing,
                    top = UiKitTheme.spacings.buttonTopSpacing,
                    end = UiKitTheme.spacings.buttonSpacing,
                ),
            text = stringResource(R.string.retry_btn),
            onClick = viewModel::onRetryClick,
        )
    }
}

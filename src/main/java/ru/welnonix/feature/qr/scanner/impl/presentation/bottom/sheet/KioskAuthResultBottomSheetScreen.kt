/*
 * Bottom-sheet content that reports the kiosk QR sign-in outcome and offers a single OK button.
 * The view model comes from LocalScreenViewModel, and its isSuccess flag picks between two fixed
 * strings, one for success and one for failure.
 */
package ru.welnonix.feature.qr.scanner.impl.presentation.bottom.sheet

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
import androidx.fragment.app.Fragment
import kioskauth.KioskAuthResultViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton
import ui.LocalScreenViewModel

/**
 * Tells whether the kiosk sign-in went through; the button closes the sheet of [fragment].
 */
@Composable
internal fun KioskAuthResultBottomSheetScreen(fragment: Fragment) {
    // The as cast does no check of its own, so hosting this screen with another view model type
    // throws ClassCastException at first composition.
    val viewModel = LocalScreenViewModel.current as KioskAuthResultViewModel
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Only these two texts can appear; the view model's flag is read on each composition, so
        // the text follows it.
        Text(
            text = stringResource(
                if (viewModel.isSuccess) R.string.qr_code_authorization_success else R.string.qr_code_authorization_failure,
            ),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
        )
        // The click is acted on only while fragment.isAdded is true; a tap that arrives after the
        // fragment has left its activity does nothing, so onCloseClick only runs while the sheet's
        // fragment is attached.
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
            text = stringResource(R.string.ok),
            onClick = {
                if (fragment.isAdded) viewModel.onCloseClick()
            },
        )
    }
}

/*
 * Renders the error bottom sheet from an ErrorBottomSheetState: a title that falls back to a
 * default string, an optional message, and a full-width OK button that asks the screen's view
 * model to close the sheet. The view model is taken from LocalScreenViewModel, not passed in as a
 * parameter.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.error

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import errorsheet.ErrorBottomSheetState
import errorsheet.ErrorBottomSheetViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ui.LocalScreenViewModel

/**
 * The error's title and message, with the button that closes the sheet.
 */
@Composable
internal fun ErrorBottomSheetScreen(state: ErrorBottomSheetState) {
    // With as?, a provided view model of any other type gives null, and the OK button then does
    // nothing when tapped.
    val viewModel = LocalScreenViewModel.current as? ErrorBottomSheetViewModel
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = state.title ?: stringResource(R.string.error_default),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        // When message is null, no text at all is drawn between the title and the button.
        state.message?.let { message ->
            Text(
                text = message,
                color = UiKitTheme.colors.textColor,
            )
        }
        Button(
            onClick = { viewModel?.onCloseClick() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.ok_button))
        }
    }
}

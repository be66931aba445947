/*
 * Shows the service fee title and description and an OK button. Both texts come from string
 * resources, so the sheet takes no state. The button asks the ServiceFeeViewModel from
 * LocalScreenViewModel to close the sheet.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.servicefee

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import servicefee.ServiceFeeViewModel
import ui.LocalScreenViewModel

/**
 * What the cart's service fee is, with the button that closes the sheet.
 */
@Composable
internal fun ServiceFeeBottomSheetScreen() {
    // If the provided view model is of another type, as? gives null and a tap on OK is ignored.
    val viewModel = LocalScreenViewModel.current as? ServiceFeeViewModel
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = stringResource(R.string.service_fee),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = stringResource(R.string.service_fee_description),
            color = UiKitTheme.colors.textColor,
        )
        // This is the only interactive element, so the sheet closes only through the view model.
        Button(
            onClick = { viewModel?.onCloseClick() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.ok_button))
        }
    }
}

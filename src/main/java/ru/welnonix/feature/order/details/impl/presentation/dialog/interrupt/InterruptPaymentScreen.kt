/*
 * Draws the dialog that asks whether to interrupt the payment, from the view model's state, and
 * sends the two button clicks back to it. An error swaps the message for the default error text,
 * and while a request is in progress a spinner shows and the interrupt button is disabled.
 */
package ru.welnonix.feature.order.details.impl.presentation.dialog.interrupt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import interruptpayment.InterruptPaymentViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Asks whether to interrupt the payment, with the buttons that interrupt it or go on paying.
 */
@Composable
internal fun InterruptPaymentScreen(viewModel: InterruptPaymentViewModel) {
    val state = viewModel.state
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = stringResource(R.string.interrupt_payment_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = stringResource(if (state.isError) R.string.error_default else R.string.interrupt_payment_message),
            color = UiKitTheme.colors.textColor,
        )
        if (state.isInProgress) {
            CircularProgressIndicator()
        }
        // Disabled while in progress, so a second interrupt cannot start before the first ends;
        // the continue button stays enabled throughout.
        Button(
            onClick = { viewModel.onInterruptClick() },
            enabled = !state.isInProgress,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.interrupt_payment_confirm))
        }
        TextButton(
            onClick = { viewModel.onContinueClick() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.interrupt_payment_continue))
        }
    }
}

/*
 * Hosts the dialog that asks whether to stop waiting for the payment. The route listens for the
 * view model's close requests and turns each into a system back press, while the screen only
 * forwards its two button clicks to the view model. Without a back dispatcher in the composition,
 * close requests still arrive but do nothing.
 */
package ru.welnonix.feature.order.details.impl.presentation.dialog.cancel

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cancelpayment.CancelPaymentWaitingViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import rx.android.scheduler.MainThreadSchedulers
import ui.ScreenContainer

/**
 * The dialog of [viewModel]; when the view model closes it, the system back leaves the screen.
 */
@Composable
internal fun CancelPaymentWaitingRoute(viewModel: CancelPaymentWaitingViewModel) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on the view model and the dispatcher, so a new one of either disposes the old
    // subscription and subscribes again.
    DisposableEffect(viewModel, dispatcher) {
        // Close requests are moved to the main thread, where the back dispatcher has to be called.
        val closeRequests = viewModel.observeCloseRequests()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { dispatcher?.onBackPressed() }
        // Disposing when the dialog leaves composition keeps close requests from pressing back on
        // a screen that is gone.
        onDispose { closeRequests.dispose() }
    }
    ScreenContainer(viewModel) {
        CancelPaymentWaitingScreen(
            onStopWaitingClick = viewModel::onStopWaitingClick,
            onWaitClick = viewModel::onWaitClick,
        )
    }
}

/**
 * Asks whether to stop waiting for the payment, with the buttons that stop or go on waiting.
 */
@Composable
private fun CancelPaymentWaitingScreen(
    onStopWaitingClick: () -> Unit,
    onWaitClick: () -> Unit,
) {
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = stringResource(R.string.cancel_payment_waiting_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = stringResource(R.string.cancel_payment_waiting_message),
            color = UiKitTheme.colors.textColor,
        )
        // The filled button stops waiting; the text button below keeps waiting.
        Button(
            onClick = onStopWaitingClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.cancel_payment_waiting_confirm))
        }
        TextButton(
            onClick = onWaitClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.cancel_payment_waiting_continue))
        }
    }
}

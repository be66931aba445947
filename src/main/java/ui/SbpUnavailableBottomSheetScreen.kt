/*
 * Tells the guest that SBP payment is unavailable. While state.isChecking is true it shows a
 * spinner and the retry button is disabled. Retry and Close go to onEvent, and what they do is
 * left to its handler.
 */
package ui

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
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import sbpunavailable.SbpUnavailableEvent
import sbpunavailable.SbpUnavailableState

/**
 * Tells the guest that SBP can't be used now ([title] replaces the default title when given),
 * with a retry and a close button that go to [onEvent].
 */
@Composable
fun SbpUnavailableBottomSheetScreen(
    title: String?,
    state: SbpUnavailableState,
    onEvent: (SbpUnavailableEvent) -> Unit,
) {
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = title ?: stringResource(R.string.sbp_unavailable_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = stringResource(R.string.sbp_unavailable_message),
            color = UiKitTheme.colors.textColor,
        )
        // The spinner is shown only while a check is running.
        if (state.isChecking) {
            CircularProgressIndicator()
        }
        // Disabling the button while a check runs stops repeated taps from sending several Retry
        // events during one check.
        Button(
            onClick = { onEvent(SbpUnavailableEvent.Retry) },
            enabled = !state.isChecking,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.sbp_unavailable_retry))
        }
        // The close action is labelled with the OK string and sends Close.
        TextButton(
            onClick = { onEvent(SbpUnavailableEvent.Close) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.ok_button))
        }
    }
}

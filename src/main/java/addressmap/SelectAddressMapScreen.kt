/*
 * Draws the controls under the address map from the view model's Compose state: a button that
 * recentres the camera on the user's last location, then either a spinner or the looked-up
 * address, then a full-width select button. The screen only reads state and hands camera moves to
 * the caller through onMoveCamera. The view model decides whether a select click closes the
 * screen.
 */
package addressmap

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yandex.mapkit.map.CameraPosition
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton

/**
 * Under the map: the address at its centre, the way back to the user's location and the button
 * that chooses the address.
 */
@Composable
fun SelectAddressMapScreen(
    viewModel: SelectAddressMapViewModel,
    onMoveCamera: (CameraPosition?, Boolean) -> Unit,
) {
    // state is backed by mutableStateOf in the view model, so this column recomposes when a lookup
    // starts, succeeds or fails.
    val state = viewModel.state
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // userPosition reads the last location when the button is clicked, not when the screen is
        // first composed; the true flag is passed on for the caller to interpret.
        TextButton(onClick = { onMoveCamera(viewModel.userPosition(), true) }) {
            Text(text = stringResource(R.string.my_location))
        }
        // The spinner replaces the address text only while a lookup is running, between its
        // subscription and its result or error.
        if (state.isLoading) {
            CircularProgressIndicator()
        } else {
            // With no address (none found yet, or a failed lookup, which resets state) the prompt
            // string stands in for it, the same text as the button label.
            Text(
                text = state.address?.baseAddress ?: stringResource(R.string.choose_address_to_receive_order),
                style = UiKitTheme.typography.subtitleStyle,
                color = UiKitTheme.colors.textColor,
                modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing),
            )
        }
        // A click changes nothing unless the current address isReady; onSelectClick then asks the
        // view model to close.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.primaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = UiKitTheme.spacings.buttonSpacing),
            text = stringResource(R.string.choose_address_to_receive_order),
            onClick = viewModel::onSelectClick,
        )
    }
}

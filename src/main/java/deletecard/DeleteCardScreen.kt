/*
 * Lays out the card deletion question as a centered column: a title, a delete button and a cancel
 * button, both wired to DeleteCardViewModel. While the view model reports a deletion in progress,
 * the delete button shows its loading state and the cancel button is disabled. The state is read
 * from the view model's stream, so each change recomposes the screen with the latest values.
 */
package deletecard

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
import ru.welnonix.common.ui.compose.toComposeState

/**
 * Asks whether to delete the card.
 */
@Composable
fun DeleteCardScreen(viewModel: DeleteCardViewModel) {
    // The stream is typed to the base state, so the cast relies on the view model's hub holding
    // DeleteCardState, which is what it is created with; a state change recomposes this screen.
    val state = viewModel.observeState().toComposeState().value as DeleteCardState
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.remove_card),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            textAlign = TextAlign.Center,
        )
        // The confirm button: while the deletion started by onConfirmClick runs, the loading flag
        // turns it into a progress button.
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
            text = stringResource(R.string.delete),
            loading = state.isLoading,
            onClick = viewModel::onConfirmClick,
        )
        // Disabled while the deletion runs, so cancel cannot close the dialog before the request's
        // result arrives; once isLoading is false again it works as before.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.secondaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = UiKitTheme.spacings.buttonSpacing,
                    top = UiKitTheme.spacings.buttonTopSpacing,
                    end = UiKitTheme.spacings.buttonSpacing,
                ),
            text = stringResource(R.string.cancel),
            enabled = !state.isLoading,
            onClick = viewModel::onCancelClick,
        )
    }
}

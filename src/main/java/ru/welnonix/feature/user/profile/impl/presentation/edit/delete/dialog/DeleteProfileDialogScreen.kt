/*
 * Draws the delete-account confirmation centred on the screen, bound to a
 * DeleteProfileDialogViewModel. It shows a question, an explanation line that the view model's
 * error message replaces, and confirm and cancel buttons that call the view model's handlers
 * directly. Every value shown comes from the view model. While isLoading is true, the confirm
 * button shows its loading state and cancel is disabled.
 */
package ru.welnonix.feature.user.profile.impl.presentation.edit.delete.dialog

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
import deleteprofile.DeleteProfileDialogViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton

/**
 * Asks whether to delete the account; the error of a failed attempt shows under the text.
 */
@Composable
internal fun DeleteProfileDialogScreen(viewModel: DeleteProfileDialogViewModel) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.delete_account_confirm_question),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            textAlign = TextAlign.Center,
        )
        // While errorMessage is null the default explanation is shown; once it is non-null the
        // message takes that line's place.
        Text(
            text = viewModel.errorMessage ?: stringResource(R.string.delete_account_text),
            style = UiKitTheme.typography.subtitleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            textAlign = TextAlign.Center,
        )
        // Only cancel is disabled during loading; this button is given the loading flag instead of
        // an enabled flag.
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
            text = stringResource(R.string.delete_account_confirm),
            loading = viewModel.isLoading,
            onClick = viewModel::onConfirmClick,
        )
        // Disabled while loading, so the user cannot leave through this button while the deletion
        // is in progress. It shares the side and top padding of the confirm button, so the two
        // line up and are separated by buttonTopSpacing.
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
            text = stringResource(R.string.delete_account_cancel),
            enabled = !viewModel.isLoading,
            onClick = viewModel::onCancelClick,
        )
    }
}

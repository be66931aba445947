/*
 * Draws the reasons to delete the account from a DeleteProfileReasonState, one radio row per
 * reason, and a button to go on. The view model is not passed in but read from
 * LocalScreenViewModel and cast, so this composable must sit under a provider that holds a
 * DeleteProfileReasonViewModel. The selected reason comes only from state.selectedReason, so a
 * click appears only once a new state arrives. On continue, the confirmation dialog is added over
 * the whole activity content through the activity's fragment manager.
 */
package ru.welnonix.feature.user.profile.impl.presentation.edit.delete.reason

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import deleteprofile.DeleteProfileReasonState
import deleteprofile.DeleteProfileReasonViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton
import ru.welnonix.feature.user.profile.impl.presentation.edit.delete.dialog.DeleteProfileDialogFragment
import ui.LocalScreenViewModel

/**
 * The reasons to delete the account, one to pick; going on with a reason picked closes the menu
 * and asks for the deletion's confirmation.
 */
@Composable
internal fun DeleteProfileReasonMenu(state: DeleteProfileReasonState) {
    // The cast fails if the provided view model is of another type.
    val viewModel = LocalScreenViewModel.current as DeleteProfileReasonViewModel
    // LocalContext can be a wrapper around the activity, so the chain of contexts is followed to
    // find it. When no FragmentActivity is found, activity is null and the continue click only
    // calls the view model.
    val activity = LocalContext.current.findFragmentActivity()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(UiKitTheme.colors.background)
            .systemBarsPadding()
            .padding(UiKitTheme.spacings.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(UiKitTheme.spacings.small),
    ) {
        Text(
            text = stringResource(R.string.delete_profile_reason_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        // The row and its radio button both call onReasonClick, so a tap anywhere on the row picks
        // that reason. Only the reason equal to state.selectedReason shows as selected.
        state.reasons.forEach { reason ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.onReasonClick(reason) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = reason == state.selectedReason,
                    onClick = { viewModel.onReasonClick(reason) },
                )
                Text(
                    text = stringResource(reason.title),
                    style = UiKitTheme.typography.body,
                    color = UiKitTheme.colors.textColor,
                )
            }
        }
        // Disabled while no reason is picked. onContinueClick runs before the dialog is added. The
        // dialog goes into android.R.id.content of the activity rather than this fragment's
        // container, and its back stack entry lets back remove it.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.primaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = UiKitTheme.spacings.buttonTopSpacing),
            text = stringResource(R.string.delete_account_confirm),
            enabled = state.selectedReason != null,
            onClick = {
                viewModel.onContinueClick()
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(android.R.id.content, DeleteProfileDialogFragment())
                    ?.addToBackStack(null)
                    ?.commit()
            },
        )
    }
}

/**
 * Follows baseContext links until it reaches a FragmentActivity. A context that is neither a
 * FragmentActivity nor a ContextWrapper ends the walk with null. tailrec turns the recursion into
 * a loop.
 */
private tailrec fun Context.findFragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> null
}

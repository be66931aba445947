/*
 * Draws the profile editing form as one scrolling column bound to an EditProfileViewModel. The two
 * text fields show text held by the view model and send each keystroke back through its change
 * handlers, so the view model owns the form's state and the fields only reflect it. The phone and
 * birth date are read-only rows drawn by ProfileValue. The birth date picker, the sign-out dialog
 * and the reason menu for deleting are each added over the hosting fragment through showOver, so
 * back returns here. Saving clears focus before it calls the view model.
 */
package ru.welnonix.feature.user.profile.impl.presentation.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import editprofile.EditProfileViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton
import ru.welnonix.feature.user.profile.impl.presentation.edit.birthdate.BirthDatePickerBottomSheetFragment
import ru.welnonix.feature.user.profile.impl.presentation.edit.delete.reason.DeleteProfileReasonBottomSheetFragment
import ru.welnonix.feature.user.profile.impl.presentation.edit.logout.LogoutDialogFragment

/**
 * The name and email to edit, the phone, and the birth date that opens its picker; below them
 * saving, signing out and deleting the account. [platformLocal] lets saving take the focus off
 * the fields, which hides the keyboard.
 */
@Composable
internal fun EditProfileScreen(
    viewModel: EditProfileViewModel,
    platformLocal: FocusManager,
    fragment: EditProfileFragment,
) {
    // verticalScroll comes before padding, so the padding sits inside the scrolled content and
    // scrolls with it instead of staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(UiKitTheme.spacings.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(UiKitTheme.spacings.small),
    ) {
        Text(
            text = stringResource(R.string.profile_general_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        // The field keeps no text of its own and always shows viewModel.name, so typed text
        // appears only once onNameChange has updated name.
        OutlinedTextField(
            value = viewModel.name,
            onValueChange = viewModel::onNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.name)) },
            singleLine = true,
        )
        // The email keyboard type only changes the layout of the soft keyboard; nothing here
        // checks the address.
        OutlinedTextField(
            value = viewModel.email,
            onValueChange = viewModel::onEmailChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.edit_profile_email)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
        )
        // The phone is shown but cannot be edited here, since ProfileValue takes no input and gets
        // no click handler for this row.
        ProfileValue(
            title = stringResource(R.string.edit_profile_phone),
            value = viewModel.phone,
        )
        // When birthDate is empty the row shows the select-birthday prompt in its place. The
        // clickable is passed in as the modifier, so the whole row, caption included, opens the
        // picker over this fragment.
        ProfileValue(
            title = stringResource(R.string.edit_profile_birth_date),
            value = viewModel.birthDate.ifEmpty { stringResource(R.string.profile_select_birthday) },
            modifier = Modifier.clickable { fragment.showOver(BirthDatePickerBottomSheetFragment()) },
        )
        // clearFocus runs before onSaveClick, so no field keeps focus and the keyboard is hidden
        // before saving starts. The button shows its loading state while viewModel.isLoading is
        // true.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.primaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = UiKitTheme.spacings.buttonTopSpacing),
            text = stringResource(R.string.edit_profile_save),
            loading = viewModel.isLoading,
            onClick = {
                platformLocal.clearFocus()
                viewModel.onSaveClick()
            },
        )
        // This button only opens the confirmation dialog; signing out happens only if the user
        // confirms there.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.secondaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.log_out),
            onClick = { fragment.showOver(LogoutDialogFragment()) },
        )
        // Deleting starts with the reason menu, which then opens the confirmation dialog; this
        // button changes nothing by itself.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.secondaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.delete_account_confirm),
            onClick = { fragment.showOver(DeleteProfileReasonBottomSheetFragment()) },
        )
    }
}

/**
 * A caption above a value, both read-only. The caller's modifier is applied before fillMaxWidth,
 * so a clickable passed in covers the full width of the row.
 */
@Composable
private fun ProfileValue(title: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            style = UiKitTheme.typography.subtitleStyle,
            color = UiKitTheme.colors.outline,
        )
        Text(
            text = value,
            style = UiKitTheme.typography.body,
            color = UiKitTheme.colors.textColor,
        )
    }
}

/*
 * Shows a Material 3 date picker that starts on the view model's initial date, and a save button
 * that hands the picked day to the view model. The selection lives in the remembered picker state
 * inside this composable, and the view model learns of it only through onDateSelected when save is
 * tapped.
 */
package ru.welnonix.feature.user.profile.impl.presentation.edit.birthdate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import birthdatepicker.BirthDatePickerViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton

/**
 * A calendar to pick the birth date in, and the button that saves the picked date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BirthDatePickerScreen(viewModel: BirthDatePickerViewModel) {
    // initialDateMillis is read only when the state is first remembered, so a later change of that
    // value in the view model does not move the selection. The Material 3 picker reports the
    // chosen day as UTC milliseconds.
    val pickerState = rememberDatePickerState(initialSelectedDateMillis = viewModel.initialDateMillis)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        DatePicker(
            state = pickerState,
            title = {
                Text(
                    text = stringResource(R.string.profile_select_birthday),
                    style = UiKitTheme.typography.titleStyle,
                    color = UiKitTheme.colors.textColor,
                    modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing),
                )
            },
        )
        // The button stays disabled until a day is picked, and the click checks for null once
        // more, so onDateSelected only ever gets a real date.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.primaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier
                .fillMaxWidth()
                .padding(UiKitTheme.spacings.buttonSpacing),
            text = stringResource(R.string.edit_profile_save),
            enabled = pickerState.selectedDateMillis != null,
            loading = viewModel.isLoading,
            onClick = { pickerState.selectedDateMillis?.let(viewModel::onDateSelected) },
        )
    }
}

/*
 * Shows a combo dish in Compose, with its description, above a full-width OK button. The view
 * model comes from LocalScreenViewModel rather than a parameter. If the dish is null, only the
 * button is drawn.
 */
package ru.welnonix.feature.menu.combo.detail.impl.presentation.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dishedit.DishEditViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton
import ru.welnonix.feature.menu.dish.detail.impl.presentation.DishRow
import ui.LocalScreenViewModel

/**
 * The combo's dish with its description, and the button that closes the sheet.
 */
@Composable
internal fun DishEditScreen() {
    // The cast throws if the screen is hosted with any other view model in LocalScreenViewModel.
    val viewModel = LocalScreenViewModel.current as DishEditViewModel
    Column {
        // With no dish, the column holds only the button.
        viewModel.dish?.let { dish ->
            DishRow(dish)
            Text(
                text = dish.description,
                style = UiKitTheme.typography.body,
                color = UiKitTheme.colors.textColor,
                modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            )
        }
        // The OK button calls onBackPressed, the same path as the system back.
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
            text = stringResource(R.string.ok),
            onClick = viewModel::onBackPressed,
        )
    }
}

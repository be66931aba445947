/*
 * Lists the cooking-time choices: an "as soon as possible" row first, then one row per entry of
 * state.slots, formatted by DateUtil.formatTime. The chosen row gets a prefix mark. Taps go to the
 * TimeViewModel taken from LocalScreenViewModel, which is expected to publish a new TimeState; the
 * sheet only redraws from the state it is given.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.time

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.util.DateUtil
import time.TimeState
import time.TimeViewModel
import ui.LocalScreenViewModel

/**
 * The prefix, a check mark and a space, is put before the text of the chosen row.
 */
private const val SELECTED_MARK = "✓ "

/**
 * "As soon as possible" and the time slots, the chosen one marked; a tap chooses the time.
 */
@Composable
internal fun TimeBottomSheetScreen(state: TimeState) {
    val viewModel = LocalScreenViewModel.current as? TimeViewModel
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = stringResource(R.string.cart_justfy_cooking_delay),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        LazyColumn {
            item {
                TimeRow(
                    text = stringResource(R.string.cooking_delay_as_soon_as_possible_text),
                    isSelected = state.selected == null,
                    onClick = { viewModel?.onAsSoonAsPossibleClick() },
                )
            }
            // A slot row is marked when it equals state.selected; a selected value not found among
            // the slots leaves every row unmarked.
            items(state.slots) { slot ->
                TimeRow(
                    text = DateUtil.formatTime(slot),
                    isSelected = state.selected == slot,
                    onClick = { viewModel?.onSlotClick(slot) },
                )
            }
        }
    }
}

/**
 * Draws one full-width clickable text row. Selection is shown only by the prefix, not by color or
 * style.
 */
@Composable
private fun TimeRow(text: String, isSelected: Boolean, onClick: () -> Unit) {
    Text(
        text = if (isSelected) SELECTED_MARK + text else text,
        color = UiKitTheme.colors.textColor,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = UiKitTheme.spacings.contentSpacing),
    )
}

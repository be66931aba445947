/*
 * Shows the crown balance and the dishes that can be bought with crowns. A dish row can be chosen
 * only when its coronasPrice is at most the balance. Row and radio-button taps go to the view
 * model's onDishClick, and OK goes to onCloseClick. The screen reads everything from
 * viewModel.state and keeps no state of its own, so it redraws from whatever the view model holds.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.loyalty.choose.crowns.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import crowns.ChooseCrownsItemsViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * The crown balance and the dishes for crowns; a dish the balance does not cover can't be picked.
 */
@Composable
internal fun ChooseCrownsItemsBottomSheetScreen(viewModel: ChooseCrownsItemsViewModel) {
    val state = viewModel.state
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = stringResource(R.string.crowns_menu_category),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = stringResource(R.string.cart_info_crowns, state.balance.toString()),
            color = UiKitTheme.colors.textColor,
        )
        // The spinner is drawn above the list rather than in place of it, so dishes already in
        // state stay visible and selectable while loading.
        if (state.isLoading) {
            CircularProgressIndicator()
        }
        state.dishes.forEach { dish ->
            val isAffordable = dish.coronasPrice <= state.balance
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = isAffordable) { viewModel.onDishClick(dish) },
            ) {
                RadioButton(
                    selected = state.chosenDish == dish,
                    onClick = { viewModel.onDishClick(dish) },
                    enabled = isAffordable,
                )
                Text(
                    text = dish.name,
                    color = UiKitTheme.colors.textColor,
                    modifier = Modifier.weight(1f),
                )
                // An unaffordable dish shows the disabled-item text in place of its crown price.
                Text(
                    text = if (isAffordable) dish.coronasPrice.toString() else stringResource(R.string.cart_disabled_item_crowns),
                    color = UiKitTheme.colors.textColor,
                )
            }
        }
        Button(
            onClick = { viewModel.onCloseClick() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.ok_button))
        }
    }
}

/*
 * Draws the purchase history held by its view model: dish rows once dishes exist, a centred
 * spinner while loading, and otherwise a centred text saying the history is unavailable. Reading
 * the view model's Compose state makes every new state redraw the screen.
 */
package ru.welnonix.feature.menu.purchase.history.impl.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.feature.menu.dish.detail.impl.presentation.DishRow
import ui.LocalScreenViewModel

/**
 * The dishes of the user's past orders.
 */
@Composable
internal fun PurchaseHistoryScreen() {
    // The cast throws if the screen's view model is not a PurchaseHistoryViewModel.
    val state = (LocalScreenViewModel.current as PurchaseHistoryViewModel).state
    Box(modifier = Modifier.fillMaxSize()) {
        // Dishes are checked before loading, so an empty result and a failed load both end on the
        // unavailable text.
        when {
            state.dishes.isNotEmpty() -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(state.dishes) { dish -> DishRow(dish) }
            }
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            else -> Text(
                text = stringResource(R.string.history_of_orders_unavailable),
                style = UiKitTheme.typography.subtitleStyle,
                color = UiKitTheme.colors.textColor,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

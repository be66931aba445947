/*
 * Shows the dish from DishDetailState as a DishRow and its description, or a centred progress
 * indicator while loading. The box fills the screen either way.
 */
package ru.welnonix.feature.menu.dish.detail.impl.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dishdetail.DishDetailState
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * The dish's name, price and description.
 */
@Composable
internal fun DishDetailScreen(state: DishDetailState) {
    val dish = state.dish
    Box(modifier = Modifier.fillMaxSize()) {
        // A dish is shown even if isLoading is still true. With neither a dish nor loading, the
        // box is empty.
        when {
            dish != null -> Column {
                DishRow(dish)
                Text(
                    text = dish.description,
                    style = UiKitTheme.typography.body,
                    color = UiKitTheme.colors.textColor,
                    modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
                )
            }
            // The indicator is only shown while there is no dish.
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

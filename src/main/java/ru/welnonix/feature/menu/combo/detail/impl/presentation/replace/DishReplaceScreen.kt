/*
 * Lists the view model's replacement dishes in a lazy column, one DishRow each.
 */
package ru.welnonix.feature.menu.combo.detail.impl.presentation.replace

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import dishreplace.DishReplaceViewModel
import ru.welnonix.feature.menu.dish.detail.impl.presentation.DishRow
import ui.LocalScreenViewModel

/**
 * The dishes that may replace the combo's dish; a tap chooses one.
 */
@Composable
internal fun DishReplaceScreen() {
    val viewModel = LocalScreenViewModel.current as DishReplaceViewModel
    LazyColumn {
        // No key is given, so rows are tracked by position.
        items(viewModel.state.replacements) { dish ->
            DishRow(dish, onClick = { viewModel.onDishClick(dish) })
        }
    }
}

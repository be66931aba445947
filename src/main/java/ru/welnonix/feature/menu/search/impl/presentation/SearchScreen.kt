/*
 * Draws the query field above the dishes found for the given state. Each edit goes straight to the
 * view model, which searches again and sets a new state. The field shows state.query, so it only
 * changes once that new state is passed back in.
 */
package ru.welnonix.feature.menu.search.impl.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.feature.menu.dish.detail.impl.presentation.DishRow
import ui.LocalScreenViewModel

/**
 * The query field over the dishes found for it.
 */
@Composable
internal fun SearchScreen(state: SearchState) {
    val viewModel = LocalScreenViewModel.current as SearchViewModel
    Column(modifier = Modifier.fillMaxSize()) {
        // The field shows the query untrimmed, while the search uses the trimmed one. For example,
        // "  soup" keeps its spaces here and searches for "soup".
        OutlinedTextField(
            value = state.query,
            onValueChange = viewModel::onQueryChange,
            placeholder = { Text(stringResource(R.string.search_menu_hint)) },
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(UiKitTheme.spacings.contentSpacing),
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(state.dishes) { dish ->
                DishRow(dish)
            }
        }
    }
}

/*
 * Renders the combo detail screen from the state of the ambient ComboDetailViewModel. It shows the
 * combo's own row and description and then one row per dish, or a centered spinner while nothing
 * has loaded.
 */
package combo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.feature.menu.dish.detail.impl.presentation.DishRow
import ui.LocalScreenViewModel

/**
 * The combo's name and price over the dishes it is made of.
 */
@Composable
fun ComboDetailContent() {
    // The ambient model must be a ComboDetailViewModel or the cast throws. Reading state here
    // recomposes the screen whenever the model replaces that state.
    val state = (LocalScreenViewModel.current as ComboDetailViewModel).state
    val combo = state.combo
    Box(modifier = Modifier.fillMaxSize()) {
        // A loaded combo wins over isLoading. With no combo and loading finished, as after a
        // failed request, the box stays empty.
        when {
            combo != null -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                item { DishRow(combo) }
                item {
                    Text(
                        text = combo.description,
                        style = UiKitTheme.typography.body,
                        color = UiKitTheme.colors.textColor,
                        modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
                    )
                }
                items(state.dishes) { dish -> DishRow(dish) }
            }
            state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/*
 * Draws the menu as one lazy list: a tappable search line first, then for each category a header
 * item followed by its dishes as DishRow rows. Taps go to the router, which opens search or the
 * tapped dish. The screen keeps no state of its own and redraws from whatever MenuState it is
 * given. A centred loader is drawn over the list while isLoading is set.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import router.MenuRouter
import viewmodel.MenuState

/**
 * The menu: the search entry, then every category's title over its dishes; a dish opens its card.
 */
@Composable
internal fun MenuScreen(
    state: MenuState,
    router: MenuRouter,
) {
    // The Box lets the loader sit on top of the list instead of taking a row in it.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // clickable comes before padding, so the touch area includes the padding around
                // the hint text.
                Text(
                    text = stringResource(R.string.search_menu_hint),
                    style = UiKitTheme.typography.subtitleStyle,
                    color = UiKitTheme.colors.textColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = router::openSearch)
                        .padding(UiKitTheme.spacings.contentSpacing),
                )
            }
            // This loop runs inside the LazyColumn builder, so each category adds one header item
            // plus one item per dish. A category with no dishes still shows its header.
            for (category in state.categories) {
                item {
                    Text(
                        text = category.categoryTitle,
                        style = UiKitTheme.typography.titleStyle,
                        color = UiKitTheme.colors.textColor,
                        modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing),
                    )
                }
                // Each lambda captures its own dish, so a tap opens that row's dish.
                items(category.includedGoods) { dish ->
                    DishRow(dish, onClick = { router.openDish(dish) })
                }
            }
        }
        // The list stays drawn under the loader, so during a reload the previous categories remain
        // visible.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

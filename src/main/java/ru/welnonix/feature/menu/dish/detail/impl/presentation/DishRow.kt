/*
 * Draws one dish as a full-width column with its name above its formatted price, using the UiKit
 * theme.
 */
package ru.welnonix.feature.menu.dish.detail.impl.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.domain.model.menu.IDish

/**
 * One dish of a menu list: its name and price; a tap goes to [onClick] when there is one.
 */
@Composable
internal fun DishRow(
    dish: IDish,
    onClick: (() -> Unit)? = null,
) {
    // Clickable is disabled when onClick is null, so such rows take no taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(UiKitTheme.spacings.contentSpacing),
    ) {
        Text(
            text = dish.name,
            style = UiKitTheme.typography.subtitleStyle,
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = dish.price.getFormattedActualPriceAsString(true),
            style = UiKitTheme.typography.body,
            color = UiKitTheme.colors.textColor,
        )
    }
}

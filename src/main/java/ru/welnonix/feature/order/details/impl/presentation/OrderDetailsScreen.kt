/*
 * Renders the order in the view model's state as a scrolling column: a progress indicator while
 * loading, then the title, the refused notice, the dish names, the total and a close button.
 * Nothing below the indicator is drawn until the state holds an order.
 */
package ru.welnonix.feature.order.details.impl.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import orderdetails.OrderDetailsViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.util.ModelUtil

/**
 * The order's title with its number, whether it was refused, its dishes and its total.
 */
@Composable
internal fun OrderDetailsScreen(viewModel: OrderDetailsViewModel) {
    val state = viewModel.state
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(UiKitTheme.spacings.contentSpacing),
    ) {
        if (state.isLoading) {
            CircularProgressIndicator()
        }
        // return@Column ends only this column's content, so a loading state without an order shows
        // just the indicator.
        val order = state.order ?: return@Column
        val title = stringResource(
            if (order.isDelivery) R.string.order_details_title_with_delivery else R.string.order_details_title,
        )
        // Same rule as the presenter's title: with no order number the trim removes the trailing
        // space.
        Text(
            text = "$title ${order.orderNumber ?: ""}".trim(),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        if (order.orderStatus?.isRefused == true) {
            Text(
                text = stringResource(R.string.order_details_order_refused_text),
                color = UiKitTheme.colors.textColor,
            )
        }
        // A missing dish list draws no rows.
        order.goods.orEmpty().forEach { dish ->
            Text(
                text = dish.name,
                color = UiKitTheme.colors.textColor,
            )
        }
        // The total is grouped in thousands and falls back to 0 without a price.
        Text(
            text = stringResource(
                R.string.price_total_pattern,
                ModelUtil.getThousandsSeparatedString(order.price?.actualPriceAsLong ?: 0L),
            ),
            color = UiKitTheme.colors.textColor,
        )
        TextButton(
            onClick = { viewModel.onCloseClick() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.cart_cancel_promocode_keduce_button_close_text))
        }
    }
}

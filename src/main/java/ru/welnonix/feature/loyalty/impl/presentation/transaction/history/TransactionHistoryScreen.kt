/*
 * Reads the transaction history state from the screen's view model and draws a title above a lazy
 * list of rows. Each row has the title and date on the left and the amount on the right. The state
 * is read again from the view model on each recomposition, and a centred progress indicator
 * overlays the list while isLoading is true.
 */
package ru.welnonix.feature.loyalty.impl.presentation.transaction.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import transactionhistory.TransactionHistoryViewModel
import ui.LocalScreenViewModel

/**
 * The crown operations: each one's title and date, with the crowns it brought or took.
 */
@Composable
internal fun TransactionHistoryScreen() {
    // The cast throws if LocalScreenViewModel does not hold a TransactionHistoryViewModel, so this
    // screen must be hosted where that model is provided.
    val state = (LocalScreenViewModel.current as TransactionHistoryViewModel).state
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.bonuses_title_info),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing),
        )
        // The Box stacks the loader over the list instead of giving it a row of its own.
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(state.transactions) { transaction ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(UiKitTheme.spacings.contentSpacing),
                    ) {
                        // weight(1f) gives the text column all the space the amount does not use,
                        // which pins the amount to the row's end.
                        Column(modifier = Modifier.weight(1f)) {
                            // A null title or date shows as an empty line instead of failing.
                            Text(
                                text = transaction.title.orEmpty(),
                                style = UiKitTheme.typography.subtitleStyle,
                                color = UiKitTheme.colors.textColor,
                            )
                            Text(
                                text = transaction.date.orEmpty(),
                                style = UiKitTheme.typography.body,
                                color = UiKitTheme.colors.textColor,
                            )
                        }
                        // The amount is shown with its plain toString, with no grouping or sign
                        // formatting added here.
                        Text(
                            text = transaction.amount.toString(),
                            style = UiKitTheme.typography.subtitleStyle,
                            color = UiKitTheme.colors.textColor,
                        )
                    }
                }
            }
            // Drawn after the list in the same Box, so it lies on top of the rows already shown
            // and the old rows stay visible during a reload.
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

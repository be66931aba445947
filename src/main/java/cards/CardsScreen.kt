/*
 * Draws the profile's saved cards screen from the CardsViewModel found in LocalScreenViewModel,
 * recomposing on each CardsState the view model emits. Under a fixed title it shows one of three
 * bodies: a spinner while the first load runs, a message when there are no cards, or a lazy list
 * of CardItem rows.
 */
package cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import ru.welnonix.common.ui.compose.toComposeState
import ru.welnonix.domain.model.payment.BaseBankCard
import ui.LocalScreenViewModel

/**
 * The saved cards, each with its masked number and expiry date; an expired card's date is red.
 */
@Composable
fun CardsScreen() {
    // The cast throws when LocalScreenViewModel holds any other view model.
    val viewModel = LocalScreenViewModel.current as CardsViewModel
    val state = viewModel.observeState().toComposeState().value as CardsState
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.profile_cards_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing),
        )
        when {
            // The spinner only replaces an empty list. A reload while cards are already shown
            // keeps the list on screen.
            state.isLoading && state.cards.isEmpty() -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = UiKitTheme.colors.primary)
            }
            // This body is also reached after a failed request, because the error leaves the cards
            // empty and doFinally clears isLoading.
            state.cards.isEmpty() -> Text(
                text = stringResource(R.string.profile_cards_popup_first_text_message),
                style = UiKitTheme.typography.body,
                color = UiKitTheme.colors.textColor,
                modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            )
            else -> LazyColumn(
                verticalArrangement = Arrangement.spacedBy(UiKitTheme.spacings.small),
            ) {
                // Rows are keyed by uniqueCode, so they keep their identity across reloads. Two
                // cards with the same code would make LazyColumn throw.
                items(state.cards, key = { it.uniqueCode }) { card -> CardItem(card) }
            }
        }
    }
}

/**
 * One row per card, padded horizontally like the title and the empty message so their text lines
 * up.
 */
@Composable
private fun CardItem(card: BaseBankCard) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = UiKitTheme.spacings.contentSpacing),
    ) {
        Text(
            text = card.profileStaredPan,
            style = UiKitTheme.typography.body,
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = stringResource(R.string.credit_card_item_valid_date, card.expireDateAsString),
            style = UiKitTheme.typography.subtitleStyle,
            color = if (card.isExpired) UiKitTheme.colors.error else UiKitTheme.colors.outline,
        )
    }
}

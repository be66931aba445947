/*
 * Fills a card row from a UserCard. Clicking reports that card back, and the view receives an
 * accessory state, a formatted network label, a number title, the bank logo and an accessibility
 * description. CardDetailsFormatter builds the text with the holder's context.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter
import com.yandex.pay.base.presentation.views.card.CardItemView
import com.yandex.pay.base.presentation.views.payment.format.CardDetailsFormatter
import com.yandex.pay.core.strings.R

internal class CardItemViewHolder(
    private val cardItemView: CardItemView
) : RecyclerView.ViewHolder(cardItemView) {

    fun bind(item: CardListRecyclerAdapter.Item.Card, onCardClick: (UserCard) -> Unit) {
        // The lambda captures this item. Rebinding replaces it, so a recycled holder reports its
        // current card.
        cardItemView.setOnClickListener { onCardClick(item.userCard) }

        cardItemView.update(
            CardItemView.Card(
                getAccessoryType(item),
                itemView.context.getString(
                    R.string.ypay_card_network_format,
                    CardDetailsFormatter.getCardNetworkName(itemView.context, item.userCard.cardNetwork)
                ),
                CardDetailsFormatter.getCardNumberTitle(itemView.context, item.userCard),
                item.userCard.bankLogo,
                CardDetailsFormatter.getCardAccessibilityDescription(itemView.context, item.userCard)
            )
        )
    }

    /**
     * Disabled cards get Locked and every other card gets Unselected. No selected state is
     * produced here.
     */
    private fun getAccessoryType(item: CardListRecyclerAdapter.Item.Card): CardItemView.AccessoryType {
        if (!item.userCard.isEnabled) {
            return CardItemView.AccessoryType.Locked
        }
        return CardItemView.AccessoryType.Unselected
    }
}

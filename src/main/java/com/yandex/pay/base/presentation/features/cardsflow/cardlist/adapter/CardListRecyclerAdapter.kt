/*
 * Shows card rows, a header, an add-card row and a loading row in one RecyclerView, with updates
 * diffed by ListAdapter. Each Item subtype carries a ViewType. Its int code goes from
 * getItemViewType to RecyclerView and comes back to onCreateViewHolder, which builds the matching
 * holder. onBindViewHolder then casts that holder by item type and wires in the two constructor
 * callbacks. Header and loading rows are never bound.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders.AddNewCardViewHolder
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders.CardItemViewHolder
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders.HeaderViewHolder
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders.LoaderViewHolder
import com.yandex.pay.base.presentation.views.card.AddNewCardItemView
import com.yandex.pay.base.presentation.views.card.CardItemView
import com.yandex.pay.base.presentation.views.card.CardLoaderView

internal class CardListRecyclerAdapter(
    private val onCardClick: (UserCard) -> Unit,
    private val onAddCardClicked: () -> Unit,
) : ListAdapter<CardListRecyclerAdapter.Item, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * The getter builds a new callback object on each read, so each adapter gets its own
         * instance when it passes the callback to the ListAdapter constructor.
         */
        private val diffCallback
            get() = object : DiffUtil.ItemCallback<Item>() {

                // Cards count as the same item when their ids match, even if other fields changed,
                // so DiffUtil reports a change or move rather than a remove and insert. AddNewCard
                // and Header match by type alone.
                override fun areItemsTheSame(oldItem: Item, newItem: Item) = when {
                    // Items of different view types can never be the same, which short-circuits
                    // the checks below.
                    oldItem.viewType != newItem.viewType -> false
                    oldItem is Item.Card && newItem is Item.Card &&
                        oldItem.userCard.id == newItem.userCard.id -> true
                    oldItem is Item.AddNewCard && newItem is Item.AddNewCard -> true
                    oldItem is Item.Header && newItem is Item.Header -> true
                    else -> false
                }

                // Card is a data class, so any change to its UserCard triggers a rebind. The
                // object items compare by identity.
                override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
            }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType.intRepresentation

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while onCreateViewHolder maps each ViewType to the holder class
        // expected here. A mismatched mapping would throw ClassCastException.
        when (val item = getItem(position)) {
            is Item.Card -> (holder as CardItemViewHolder).bind(item, onCardClick)
            // The listener is set again on every bind because recycled holders may have served
            // another row.
            Item.AddNewCard -> (holder as AddNewCardViewHolder).bind(onAddCardClicked)
            Item.Header -> { /* Do nothing */ }
            Item.Loading -> { /* Do nothing */ }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // fromInt throws if no ViewType has this code. Only values produced by getItemViewType are
        // expected here.
        return when (Item.ViewType.fromInt(viewType)) {
            // Views built in code have no layout params, so each gets full width and content
            // height.
            Item.ViewType.ADD_NEW_CARD_ITEM_VIEW_TYPE -> AddNewCardViewHolder(
                addNewCardItemView = AddNewCardItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            Item.ViewType.CARD_ITEM_VIEW_TYPE -> CardItemViewHolder(
                cardItemView = CardItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            // Inflating against the parent without attaching lets it pick up RecyclerView's layout
            // params. RecyclerView then adds the view itself.
            Item.ViewType.HEADER_ITEM_VIEW_TYPE -> HeaderViewHolder(
                root = LayoutInflater.from(parent.context).inflate(
                    R.layout.ypay_view_card_list_item_header,
                    parent,
                    false
                ).apply {
                    // isAccessibilityHeading exists only from API 28, so older devices skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        isAccessibilityHeading = true
                    }
                }
            )
            Item.ViewType.LOADING_ITEM_VIEW_TYPE -> LoaderViewHolder(
                root = CardLoaderView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
        }
    }

    /**
     * Item is sealed, which keeps the when in onBindViewHolder exhaustive without an else branch.
     */
    sealed class Item(val viewType: ViewType) {

        /**
         * The codes must stay unique, because fromInt returns the first constant whose code
         * matches.
         */
        enum class ViewType(val intRepresentation: Int) {
            CARD_ITEM_VIEW_TYPE(0),
            HEADER_ITEM_VIEW_TYPE(1),
            ADD_NEW_CARD_ITEM_VIEW_TYPE(2),
            LOADING_ITEM_VIEW_TYPE(3);

            companion object {
                fun fromInt(value: Int) = ViewType.values().first { it.intRepresentation == value }
            }
        }

        data class Card(val userCard: UserCard) : Item(ViewType.CARD_ITEM_VIEW_TYPE)
        object Loading : Item(ViewType.LOADING_ITEM_VIEW_TYPE)
        object Header : Item(ViewType.HEADER_ITEM_VIEW_TYPE)
        object AddNewCard : Item(ViewType.ADD_NEW_CARD_ITEM_VIEW_TYPE)
    }
}

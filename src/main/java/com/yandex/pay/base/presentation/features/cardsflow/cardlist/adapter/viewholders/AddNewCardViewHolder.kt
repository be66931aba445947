/*
 * Holds the add-card row and, on each bind, points its click listener at the adapter's callback.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.presentation.views.card.AddNewCardItemView

internal class AddNewCardViewHolder(
    private val addNewCardItemView: AddNewCardItemView
) : RecyclerView.ViewHolder(addNewCardItemView) {

    fun bind(onAddCardClick: () -> Unit) {
        addNewCardItemView.setOnClickListener { onAddCardClick() }
    }
}

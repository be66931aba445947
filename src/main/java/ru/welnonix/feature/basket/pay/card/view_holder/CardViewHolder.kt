package ru.welnonix.feature.basket.pay.card.view_holder

import android.view.View

/**
 * Row of an ordinary bank card: the base row as it is.
 */
class CardViewHolder(view: View) : BaseCardViewHolder(view)

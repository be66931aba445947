/*
 * Feeds a two-page pager with two fixed loyalty card layouts that differ only in layout. Each
 * item's position is also its view type. onCreateViewHolder picks the layout from that type and
 * wires the card's action button to the shared callback, while binding only records the item view.
 */
package ru.welnonix.feature.loyalty.main.unauthorized

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ru.welnonix.databinding.ItemMainLoyaltyNotAuth1Binding
import ru.welnonix.databinding.ItemMainLoyaltyNotAuth2Binding

/**
 * Адаптер для 2 шаблонов экрана лояльности
 */
class LoyaltyUnauthorizedAdapter(private val onClickAction: () -> Unit) :
    RecyclerView.Adapter<ru.welnonix.feature.loyalty.main.unauthorized.LoyaltyUnauthorizedAdapter.LoyaltyViewHolder>() {
    /**
     * Holds either card binding under the common ViewBinding type, so onCreateViewHolder casts it
     * back to reach the button.
     */
    inner class LoyaltyViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keyed by adapter position, and each bind replaces the view stored for that position, so with
     * positions 0 and 1 there are at most two entries.
     */
    private val viewHolders = mutableMapOf<Int, View>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyViewHolder {
        val holder: LoyaltyViewHolder
        /**
         * Type 0, which is position 0, gets the first template; every other type, here only 1,
         * gets the second.
         */
        if (viewType == 0) {
            val binding = ItemMainLoyaltyNotAuth1Binding
                .inflate(LayoutInflater.from(parent.context), parent, false)

            holder = LoyaltyViewHolder(binding)
            (holder.binding as ItemMainLoyaltyNotAuth1Binding)
                .actionButton
                .setOnClickListener {
                    onClickAction()
                }
        } else {
            val binding = ItemMainLoyaltyNotAuth2Binding
                .inflate(LayoutInflater.from(parent.context), parent, false)

            holder = LoyaltyViewHolder(binding)
            (holder.binding as ItemMainLoyaltyNotAuth2Binding)
                .actionButton
                .setOnClickListener {
                    onClickAction()
                }
        }
        return holder
    }

    override fun getItemCount(): Int = 2

    /**
     * Positions 0 and 1 give distinct view types, so each page inflates its own layout instead of
     * sharing one holder type.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: LoyaltyViewHolder, position: Int) {
        viewHolders[position] = holder.itemView
    }
}

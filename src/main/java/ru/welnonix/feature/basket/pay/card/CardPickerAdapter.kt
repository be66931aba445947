/*
 * Shows bank-card payment methods as a selectable list and tracks the chosen one by its card's
 * unique code. setData orders the cards with the selected one first and stores that code. Each
 * bound row receives the code, and tapping a row notifies the listener, records that card's code
 * and redraws every row. getSelectedCard finds the method whose card carries the stored code.
 * Every item's paymentMethod must be a BaseBankCard, because binding, sorting and lookup all cast
 * to it.
 */
package ru.welnonix.feature.basket.pay.card

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.welnonix.R
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.feature.basket.pay.BasketPaymentMethod
import ru.welnonix.feature.basket.pay.card.view_holder.SyrovelCardViewHolder
import ru.welnonix.feature.basket.pay.card.view_holder.BaseCardViewHolder
import ru.welnonix.feature.basket.pay.card.view_holder.CardViewHolder

/**
 * Every row inflates R.layout.item_card, and isSyrovel fixes the holder class for all rows, so one
 * adapter never mixes holder kinds.
 */
@SuppressLint("NotifyDataSetChanged")
class CardPickerAdapter(
    private val isSyrovel: Boolean,
    private val listener: OnCardSelectedListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCardSelectedListener {
        fun onCardSelected(method: BasketPaymentMethod)
    }

    /**
     * Stays empty until setData runs, so getItemCount is zero and getSelectedCard returns null
     * before then.
     */
    private var methods: List<BasketPaymentMethod> = emptyList()
    private var selectedCardUniqueCode: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card, parent,false)

        val cardViewHolder = when(isSyrovel) {
            true -> SyrovelCardViewHolder(view)
            false -> CardViewHolder(view)
        }

        return cardViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val method = methods[position]
        // Throws ClassCastException for any method that is not a BaseBankCard. The card is
        // captured here so the click handler below can read its code.
        val card = method.paymentMethod as BaseBankCard

        val cardViewHolder = holder as BaseCardViewHolder

        cardViewHolder.bind(method, selectedCardUniqueCode)
        cardViewHolder.itemView.setOnClickListener {
            // The listener runs before the stored code changes. The full refresh then redraws the
            // previously selected row as well as the new one.
            listener.onCardSelected(method)
            selectedCardUniqueCode = card.uniqueCode
            notifyDataSetChanged()
        }
    }

    /**
     * sortedByDescending on a Boolean puts true before false, and the sort is stable. For example,
     * cards [A, B, C] with B selected become [B, A, C].
     */
    fun setData(cards: List<BasketPaymentMethod>, selectedCardUniqueCode: String) {
        // The selected card is placed first
        this.methods = cards.sortedByDescending {
            val card = it.paymentMethod as BaseBankCard
            card.uniqueCode == selectedCardUniqueCode
        }
        this.selectedCardUniqueCode = selectedCardUniqueCode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return methods.size
    }

    /**
     * Linear search over methods, returning null when no card matches the stored code.
     */
    fun getSelectedCard(): BasketPaymentMethod? {
        val paymentMethod = methods.firstOrNull {
            val card = it.paymentMethod as BaseBankCard
            card.uniqueCode == selectedCardUniqueCode
        }

        return paymentMethod
    }
}

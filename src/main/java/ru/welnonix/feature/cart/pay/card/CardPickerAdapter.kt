/*
 * Shows bank cards in a RecyclerView and tracks which one is selected by its unique code. setData
 * replaces the list and selection, and a click updates the selection. Either path then triggers a
 * full rebind, so each holder redraws its selected state. Every item's method must be a
 * BaseBankCard, because the lookup, binding and sorting cast to it.
 */
package ru.welnonix.feature.cart.pay.card

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ru.welnonix.R
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.feature.cart.pay.CartPaymentItem
import ru.welnonix.feature.cart.pay.card.view_holder.BaseCardViewHolder
import ru.welnonix.feature.cart.pay.card.view_holder.DefaultCardViewHolder
import ru.welnonix.feature.cart.pay.card.view_holder.SyrovelCardViewHolder

@SuppressLint("NotifyDataSetChanged")
class CardPickerAdapter(
    private val isSyrovel: Boolean,
    private val listener: OnCardSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var methods = emptyList<CartPaymentItem>()
    private var selectedCardUniqueCode: String = ""

    override fun getItemCount(): Int {
        return methods.size
    }

    fun getSelectedCard(): CartPaymentItem? {
        // Returns the first item whose card code matches, or null if there is none.
        return methods.find { (it.method as BaseBankCard).uniqueCode == selectedCardUniqueCode }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentItem = methods[position]
        val card = paymentItem.method as BaseBankCard

        val baseHolder = holder as BaseCardViewHolder
        baseHolder.bind(paymentItem, selectedCardUniqueCode)
        // The listener receives the item before the selection changes, and notifyDataSetChanged
        // then rebinds every holder to move the highlight.
        baseHolder.itemView.setOnClickListener {
            listener.onCardSelected(paymentItem)
            selectedCardUniqueCode = card.uniqueCode
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_page, parent, false)

        // The holder type depends only on isSyrovel, so viewType is ignored.
        return if (isSyrovel) {
            SyrovelCardViewHolder(view)
        } else {
            DefaultCardViewHolder(view)
        }
    }

    fun setData(cards: List<CartPaymentItem>, selectedCardUniqueCode: String) {
        // The sort is stable and puts true before false. So the selected card moves to the front
        // while the rest keep their order: [A, B, C] with B selected becomes [B, A, C].
        methods = cards.sortedWith(compareByDescending {
            (it.method as BaseBankCard).uniqueCode == selectedCardUniqueCode
        })
        this.selectedCardUniqueCode = selectedCardUniqueCode

        notifyDataSetChanged()
    }

    interface OnCardSelectedListener {
        fun onCardSelected(cardPaymentItem: CartPaymentItem)
    }
}

/*
 * Shows payment options as a RecyclerView list of CartPaymentItem entries, where each item's
 * uiType picks both the layout and the holder class. setData replaces the whole list and redraws
 * it. Bank-card holders show the masked number and expiry in the item's text colour over a
 * background image, simple-card holders show the same two texts plainly, and every other type is a
 * bare view that forwards clicks to the optional listener. All holders share BaseViewHolder, which
 * forces each row to the width computed once when the adapter is built.
 */
package ru.welnonix.feature.cart.pay.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.binding.CreditCardBinding
import app.ui.binding.TwoTextBinding
import ru.welnonix.R
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.feature.cart.pay.CartPaymentItem
import ru.welnonix.util.ScreenUtils

class CardCarouselAdapter(
    context: Context,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and changed only through setData, so positions always match what was
     * last notified.
     */
    private val items: MutableList<CartPaymentItem> = ArrayList<CartPaymentItem>()
    /**
     * Derived from the screen width at construction and not recomputed, so every row created later
     * uses this same width.
     */
    private val itemWidth: Int = ScreenUtils.scaleSize(context.resources.displayMetrics.widthPixels, 1.75f)

    private fun getItem(position: Int): CartPaymentItem {
        return items.get(position)
    }

    /**
     * The item's uiType is passed straight through as the view type that onCreateViewHolder
     * switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).uiType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because every holder returned by onCreateViewHolder extends BaseViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(getItem(position))
    }

    /**
     * Types 0 and 5 return holders that bind card data. Types 2, 12, 8 and 7 only choose a layout,
     * and any other value falls back to the add-new-card layout. All of these become a
     * ClickableViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId: Int

        when (viewType) {
            // These branches only assign layoutId; inflation and holder creation happen once after
            // the when.
            2 -> layoutId = R.layout.item_syrovel_card
            12 -> layoutId = R.layout.item_payment_sber
            8 -> layoutId = R.layout.item_cards_payments_systems

            // Returns early, so the shared ClickableViewHolder path below is skipped for this
            // type.
            0 -> {
                val bankCardView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_credit_card, parent, false)
                return BankCardViewHolder(bankCardView)
            }

            5 -> {
                val simpleCardView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_simple_card, parent, false)
                return SimpleCardViewHolder(simpleCardView)
            }

            7 -> layoutId = R.layout.item_google
            else -> layoutId = R.layout.item_add_new_card
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return ClickableViewHolder(view)
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not affect the adapter until setData is called again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(newItems: MutableList<CartPaymentItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }


    fun interface OnItemClickListener {
        fun onItemClick(item: CartPaymentItem)
    }

    /**
     * Only this holder registers a click handler. The handler is set again on every bind so that a
     * recycled view reports its current item, not the one it showed before.
     */
    inner class ClickableViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(item: CartPaymentItem) {
            itemView.setOnClickListener({ view -> this.dispatchClick(item, view) })
        }

        /**
         * When no listener was given, the click is ignored.
         */
        private fun dispatchClick(item: CartPaymentItem, view: View?) {
            if (listener != null) {
                listener.onItemClick(item)
            }
        }
    }

    inner class BankCardViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: CreditCardBinding = CreditCardBinding.bind(itemView)
        /**
         * Nothing is bound unless the item's method is a BaseBankCard.
         */
        public override fun bind(item: CartPaymentItem) {
            val method = item.method
            if (method is BaseBankCard) {
                // Color.parseColor throws IllegalArgumentException if textColor is not a colour
                // string such as "#FFFFFF".
                setTextAndColor(
                    binding.titleText,
                    Color.parseColor(item.textColor),
                    method.profileStaredPan
                )
                setTextAndColor(
                    binding.subtitleText,
                    Color.parseColor(item.textColor),
                    method.expireDateAsString
                )
                loadImage(item.bgImageUrl)
            }
        }

        /**
         * An empty URL sets the bundled default card background immediately. Otherwise Glide loads
         * the image asynchronously and applies it as the background only once it is ready.
         */
        private fun loadImage(url: String) {
            if (url.isEmpty()) {
                binding.creditCard
                    .setBackground(
                        ResourcesCompat.getDrawable(
                            itemView.getResources(),
                            R.drawable.ic_default_card,
                            null
                        )
                    )
            } else {
                Glide.with(itemView.getContext()).load(url).into(
                    object : SimpleTarget<Drawable>(
                    ) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            binding.creditCard.setBackground(resource)
                        }
                    })
            }
        }

        private fun setTextAndColor(textView: TextView, color: Int, text: String?) {
            textView.setTextColor(color)
            textView.setText(text)
        }
    }

    inner class SimpleCardViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: TwoTextBinding = TwoTextBinding.bind(itemView)
        public override fun bind(item: CartPaymentItem) {
            val method = item.method
            if (method is BaseBankCard) {
                binding.secondText.setText(method.profileStaredPan)
                binding.firstText.setText(method.expireDateAsString)
            }
        }
    }

    /**
     * The width is set in init, before any bind. This relies on the inflated view having layout
     * params, which inflating with the parent and attachToRoot=false provides.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.getLayoutParams().width = itemWidth
        }

        abstract fun bind(item: CartPaymentItem)
    }

    companion object
}

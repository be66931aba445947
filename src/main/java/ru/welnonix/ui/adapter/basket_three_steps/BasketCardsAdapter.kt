/*
 * Shows a row of payment methods as fixed-width cells, and each wrapper's uiType chooses the kind
 * of cell. The width is computed once in the constructor from the screen width and
 * CELLS_ON_SCREEN, and every holder applies it in its init. setData replaces the list and redraws
 * all cells, and onBindViewHolder hands each wrapper to the holder's own bind. Bank card cells
 * draw the number, date, text color and a background loaded with Glide. Syrovel cells fill in only
 * the number and date. Every other kind is a plain cell whose tap is reported to the
 * OnCardClickListener.
 */
package ru.welnonix.ui.adapter.basket_three_steps

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import ru.welnonix.R
import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.yandex.YandexKassaBankCard
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.view.CreditCardLayout

class BasketCardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    companion object {
        /**
         * Ratio passed with the context to ViewUtil.getScreenWidthByRatio to get the width of
         * every cell.
         */
        private const val CELLS_ON_SCREEN = 1.75f
    }

    interface OnCardClickListener {
        fun onCardClick(value: PaymentsUIWrapper)
    }

    private val items = mutableListOf<PaymentsUIWrapper>()

    private val cellWidth: Int
    /**
     * Nullable; when it is null, taps on simple cells do nothing.
     */
    private val listener: OnCardClickListener?

    private fun getItem(position: Int): PaymentsUIWrapper {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The wrapper's uiType is the view type that onCreateViewHolder switches on, so wrappers with
     * equal uiType values share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).uiType
    }

    constructor(context: Context, listener: OnCardClickListener?) : super() {
        cellWidth = ViewUtil.getScreenWidthByRatio(context, CELLS_ON_SCREEN)
        this.listener = listener
    }

    fun setData(items: List<PaymentsUIWrapper>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Every holder created here extends CardViewHolder, so the cast holds and the call goes to the
     * subclass's bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).bind(getItem(position))
    }

    abstract inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: PaymentsUIWrapper)

        init {
            // Each view is inflated with its parent and attachToRoot false, so it already has
            // layout params whose width can be overwritten here before layout.
            itemView.layoutParams.width = cellWidth
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // 0 is a bank card, 5 a Syrovel card, any other type a simple payment method cell
        when (viewType) {
            0 -> return BankCardItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(2131558465, parent, false)
            )

            5 -> return SyrovelCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(2131558467, parent, false)
            )

            else -> return SimpleCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        when (viewType) {
                            2 -> 2131558489
                            7 -> 2131558466
                            8 -> 2131558464
                            else -> 2131558460
                        }, parent, false
                    )
            )
        }
    }

    inner class BankCardItemViewHolder(itemView: View) : CardViewHolder(itemView) {

        /**
         * Glide target for this holder's pending or last background load, kept so it can be
         * cleared when the holder is bound again.
         */
        private var bgTarget: SimpleTarget<Drawable>? = null

        private fun addText(textView: TextView, color: Int, value: String) {
            textView.setTextColor(color)
            textView.text = value
        }

        private fun addImages(item: BaseBankCard, imageUrlString: String, view: ImageView) {
            // Clearing the old target first stops a load started for the holder's previous card
            // from setting this card's background later.
            bgTarget?.let { Glide.with(itemView.context).clear(it) }
            bgTarget = null
            // With no URL the default background is used, and the logo is shown only for a
            // YandexKassaBankCard of type VISA or MASTER_CARD. INVISIBLE still keeps the logo's
            // space in the layout.
            if (imageUrlString.isEmpty()) {
                val layout = itemView.findViewById<CreditCardLayout>(R.id.basketTsCardContainer)
                layout.background = ResourcesCompat.getDrawable(
                    itemView.resources,
                    R.drawable.default_payment_card,
                    null
                )
                if (item is YandexKassaBankCard) {
                    view.visibility = View.VISIBLE
                    val type = (item as YandexKassaBankCard).type
                    if (type === BankCardType.VISA) {
                        view.setImageResource(R.drawable.default_card_visa)
                    } else if (type === BankCardType.MASTER_CARD) {
                        view.setImageResource(R.drawable.default_card_master_card)
                    } else {
                        view.visibility = View.INVISIBLE
                    }
                } else {
                    view.visibility = View.INVISIBLE
                }
            } else {
                // With a URL the logo is hidden, and the background changes only once Glide
                // delivers the drawable; until then the view keeps whatever background it had.
                view.visibility = View.INVISIBLE
                bgTarget = Glide.with(itemView.context).load(imageUrlString)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?,
                        ) {
                            val layout =
                                itemView.findViewById<CreditCardLayout>(R.id.basketTsCardContainer)
                            layout.background = resource
                        }
                    })
            }
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a textColor it cannot parse. A
         * method that is not a BaseBankCard leaves the views as they were.
         */
        override fun bind(item: PaymentsUIWrapper) {
            val card = item.method
            if (card is BaseBankCard) {
                addText(
                    itemView.findViewById(R.id.basketTsCardNumber),
                    Color.parseColor(item.textColor),
                    card.profileStaredPan
                )
                addText(
                    itemView.findViewById(R.id.basketTsCardDate),
                    Color.parseColor(item.textColor),
                    card.expireDateAsString
                )

                addImages(
                    card,
                    item.bgImageUrl,
                    itemView.findViewById(R.id.basketTsCardLogo)
                )
            }
        }
    }

    inner class SimpleCardViewHolder(itemView: View) : CardViewHolder(itemView) {
        override fun bind(item: PaymentsUIWrapper) {
            // Only these cells report clicks; bank and Syrovel cells set no listener. The item is
            // captured at bind time.
            itemView.setOnClickListener {
                if (listener != null) {
                    listener.onCardClick(item)
                }
            }
        }
    }

    inner class SyrovelCardViewHolder(itemView: View) : CardViewHolder(itemView) {
        /**
         * Unlike bank card cells, this sets no text color or background, and it reports no taps.
         */
        override fun bind(item: PaymentsUIWrapper) {
            val card = item.method
            if (card is BaseBankCard) {
                itemView.findViewById<TextView>(R.id.basketTsSyrovelCartNumber).text =
                    card.profileStaredPan
                itemView.findViewById<TextView>(R.id.basketTsSyrovelCartDate).text =
                    card.expireDateAsString
            }
        }
    }

}

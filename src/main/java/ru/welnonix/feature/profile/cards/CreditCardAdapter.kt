/*
 * Shows the user's bank cards in a RecyclerView and forwards delete taps to a CardListener.
 * setItems replaces the backing list and uses DiffUtil to dispatch row changes: cards match by
 * reference and are unchanged when equal. Each CardViewHolder picks between a bonus layout and a
 * loaded preview image. The adapter never removes a card on tap. The owner calls deleteCard with a
 * uniqueCode, which removes the card and calls onCardsEmpty once the list becomes empty.
 */
package ru.welnonix.feature.profile.cards

import app.ui.binding.ThreeImageItemBinding
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import extensions.getCardIconRes
import image.loader.ImageRequest
import image.loader.ImageLoader2
import ru.welnonix.R
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.welnonix.util.extension.visibleOrGone

/**
 * Кастомный адаптер для настройки отображения элементов списка карт
 * и добавления их к recycler
 * Также позволяет добавлять и удалять карты из списка
 *
 * @param context context
 * @param cardListener cardListener
 */
class CreditCardAdapter(
        private val context: Context,
        private val cardListener: CardListener
) : RecyclerView.Adapter<CreditCardAdapter.CardViewHolder>() {

    /**
     * This list is the adapter's only data source. getItemCount, onBindViewHolder and the delete
     * path all read it, and only setItems and removeCardFromList change it.
     */
    private val cards = mutableListOf<BaseBankCard>()

    interface CardListener {
        fun onDeleteCard(card: IPaymentMethod)
        fun onCardsEmpty()
    }

    private class DiffCallback(
            private val oldCardsList: List<BaseBankCard>,
            private val newCardsList: List<BaseBankCard>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Row identity is the card's reference. areContentsTheSame then uses equals to decide
            // whether a matched row must be redrawn.
            return oldCardsList[oldItemPosition].reference == newCardsList[newItemPosition].reference
        }

        override fun getNewListSize(): Int = newCardsList.size

        override fun getOldListSize(): Int = oldCardsList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldCardsList[oldItemPosition] == newCardsList[newItemPosition]
        }

    }

    /** Класс CardViewHolder обеспечивает привязку данных, необходимых для отображения карты
     */
    class CardViewHolder(
            private val context: Context,
            private val viewBinding: ThreeImageItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root){

        private val cardLogo: ImageView = viewBinding.imageOne
        private val cardTypeIcon: ImageView = viewBinding.imageThree
        private val cardBonusInfo: TextView = viewBinding.titleText
        private val cardInfo: TextView = viewBinding.subtitleText
        private val cardMenu: ImageView = viewBinding.imageTwo

        fun bind(card: BaseBankCard, listener: CardListener) {

            // The validity-date string is formatted first and then passed as an argument into the
            // masked-number string, so both appear in one text line.
            val staredPan = context.getString(R.string.credit_card_item_stared_pan, card.profileStaredPan, context.getString(R.string.credit_card_item_valid_date, card.expireDateAsString))
            cardInfo.text = staredPan

            // An expired card shows its number in the primary color, and any other card uses
            // gray_600.
            val textColorId = if (card.isExpired) R.color.primary else R.color.gray_600
            cardInfo.setTextColor(ContextCompat.getColor(context, textColorId))

            // A result of 0 means no logo resource was found for the number, so the type icon is
            // hidden rather than set to an empty image.
            val logoRes = BankCardType.getLogoByCardNumber(card.pan)
            if (logoRes != 0) {
                cardTypeIcon.visibleOrGone(true)
                cardTypeIcon.setImageResource(logoRes)
            } else {
                cardTypeIcon.visibleOrGone(false)
            }

            // The Syrovel logo and bonus line appear only for a Sberbank card that is not expired
            // and supports Syrovel. Every other card loads its preview image instead.
            if (!card.isExpired && card is SberbankBankCard && card.supportSyrovel) {
                cardBonusInfo.visibleOrGone(true)

                val bonusesStr = card.getBonusesStr()
                val fullText = context.getString(R.string.credit_card_operations_bonuses, bonusesStr)
                val spanString = SpannableString(fullText)
                // The span covers only the bonus value inside the formatted sentence. For example,
                // if fullText were "You have 120 bonuses" and bonusesStr were "120", first is 9
                // and last is 12, so only "120" turns green.
                val first = fullText.indexOf(bonusesStr)
                val last = first + bonusesStr.length

                val spanColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.green500))
                spanString.setSpan(spanColor, first, last, 0)
                cardBonusInfo.text = spanString

                cardLogo.setImageResource(R.drawable.ic_syrovel)

            } else {
                cardBonusInfo.visibleOrGone(false)

                // Для корректного отображения других карт, нужно указать ссылку на изображение
                val imageUrl = if (!card.isExpired) card.previewImageUrl else card.previewExpiredImageUrl
                val resId = getCardIconRes(card)

                // The same resource, chosen by getCardIconRes, serves as both the placeholder and
                // the error image. A card whose URL fails to load still shows its icon.
                context.let {
                    ImageLoader2.with(it)
                            .load(ImageRequest(imageUrl))
                            .placeholder(resId)
                            .error(resId)
                            .crossFade()
                            .into(cardLogo)
                }
            }

            // The tap only reports the card to the listener. The row stays in the list until
            // deleteCard is called.
            cardMenu.setOnClickListenerWithDebounce { onDeleteClicked(listener, card) }
        }

        private fun onDeleteClicked(listener: CardListener, card: BaseBankCard) {
            listener.onDeleteCard(card)
        }
    }

    /**
     * The index is looked up with equals before removal. notifyItemRemoved then animates only that
     * row, and onCardsEmpty fires after the last card is gone.
     */
    private fun removeCardFromList(card: IPaymentMethod) {
        val index = cards.indexOf(card)
        cards.removeAt(index)
        this.notifyItemRemoved(index)
        if (cards.isEmpty()) cardListener.onCardsEmpty()
    }

    override fun getItemCount(): Int = cards.size

    /**
     * The diff is calculated between the current backing list and the incoming list before the
     * backing list's contents are replaced with a copy of the new items.
     */
    fun setItems(cards: List<BaseBankCard>) {
        val diff = DiffUtil.calculateDiff(DiffCallback(this.cards, cards))
        diff.dispatchUpdatesTo(this)
        this.cards.apply {
            this.clear()
            this.addAll(cards)
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(cards[position], cardListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = ThreeImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(context, binding)
    }

    /**
     * If no card has this uniqueCode, nothing is removed and no notification is sent. If several
     * cards share the code, only the first is removed.
     */
    fun deleteCard(uniqueCode: String) {
        val card = cards.firstOrNull{ it.uniqueCode == uniqueCode}
        card?.let { removeCardFromList(it) }
    }

}

/*
 * Extends the base card row for SberbankBankCard items by adding a bonus line with the bonus
 * amount coloured red. It also shows a minimum-payment error when the item's canUseSyrovelBonuses
 * is false. Other card types get only the base binding.
 */
package ru.welnonix.feature.cart.pay.card.view_holder

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.cart.pay.CartPaymentItem
import ru.welnonix.util.ModelUtil

/**
 * Row for a Syrovel card. It dims and disables the row when the bonuses cannot be used.
 */
class SyrovelCardViewHolder(view: View) : BaseCardViewHolder(view) {

    /**
     * Fills the error text with the minimum rubles, thousands-separated, and the minimum bonuses
     * divided by 100 in the plural form. With integer division, 5000 gives 50 and 150 gives 1.
     */
    private fun setErrorText(textView: TextView) {
        val configuration = App.getInstance().configuration
        val syrovelMinBonusesToPay: Long = configuration.syrovelMinBonusesToPay
        val syrovelMinRublesToPay: Long = configuration.syrovelMinRublesToPay
        val bonusesCount = syrovelMinBonusesToPay / 100L

        val bonusesStr =
            textView.context?.resources?.getQuantityString(R.plurals.bonus, bonusesCount.toInt(), bonusesCount)
        val errorText = itemView.context.getString(R.string.cart_use_syrovel_minimal_pay_error)
        textView.setText(
            String.format(
                errorText,
                ModelUtil.getThousandsSeparatedString(syrovelMinRublesToPay),
                bonusesStr
            )
        )
    }

    override fun bind(method: CartPaymentItem, selectedCardUniqueCode: String) {
        super.bind(method, selectedCardUniqueCode)
        val card = method.method as BaseBankCard

        if (card is SberbankBankCard) {
            val bonusesStr = card.getBonusesStr()
            val bonusCardDescription = itemView.context
                .getString(R.string.sub_large_card_syrovel_title, bonusesStr)
            val spannable = SpannableString(bonusCardDescription)
            // The red span covers the first place the bonus string appears in the formatted text.
            // For example, a 5-character bonus string at index 10 gives a span from 10 to 15.
            val startSpanPos = bonusCardDescription.indexOf(bonusesStr)
            val endSpanPos = startSpanPos + bonusesStr.length

            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.main_red)),
                startSpanPos,
                endSpanPos,
                0
            )

            // Applied to the image, title and bonus line, but not the subtitle or checkbox.
            val alpha = if ((method.canUseSyrovelBonuses)) 1.0f else 0.5f
            binding.image.setAlpha(alpha)
            binding.title.setAlpha(alpha)
            binding.cardSyrovelBonusesView.setAlpha(alpha)
            binding.root.setEnabled(method.canUseSyrovelBonuses)

            binding.cardSyrovelBonusesView.setVisibility(View.VISIBLE)
            binding.cardSyrovelBonusesView.setText(spannable)
            binding.cardSyrovelBonusesNotValidView.setVisibility(if ((method.canUseSyrovelBonuses)) View.GONE else View.VISIBLE)
            // Replaces the base checkbox state, so a selected card still shows unchecked when its
            // bonuses cannot be used.
            binding.checkBox.setChecked(card.uniqueCode == selectedCardUniqueCode && method.canUseSyrovelBonuses)

            // The text is written on every bind, and the visibility set above decides whether it
            // is shown.
            setErrorText(binding.cardSyrovelBonusesNotValidView)
        }
    }
}

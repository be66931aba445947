/*
 * Binds one bonus-card row in the basket payment list. bind lets the base holder fill the common
 * fields first. For a SberbankBankCard it then writes a bonus line with the amount coloured blue,
 * dims and disables the row when the method is disabled, and shows an error line that setErrorText
 * builds from the app configuration. Finally it sets the check box from the selected card code.
 */
package ru.welnonix.feature.basket.pay.card.view_holder

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.basket.pay.BasketPaymentMethod
import ru.welnonix.util.ModelUtil

/**
 * Shows a Syrovel bonus card. Only a SberbankBankCard gets the bonus and error rows.
 */
class SyrovelCardViewHolder(view: View) :
    BaseCardViewHolder(view) {
    /**
     * Builds the disabled-state message from two configuration values: the minimum ruble amount,
     * printed with thousands separators, and the minimum bonus count converted to rubles and
     * passed through the plural resource. For example, 5000 bonuses become 50 rubles, and that 50
     * picks the matching plural form.
     */
    private fun setErrorText(textView: TextView) {
        val appConfiguration = App.getInstance().configuration
        val minBonusesToPay = appConfiguration.syrovelMinBonusesToPay
        val minAmountToPay = appConfiguration.syrovelMinRublesToPay
        // convert bonuses to rubles
        val rubles = minBonusesToPay / 100
        val ruplesStrPlural = textView.context?.resources?.getQuantityString(
            ru.welnonix.R.plurals.plurals_rubles,
            rubles.toInt(),
            rubles
        )
        textView.text = String.format(
            itemView.context.getString(R.string.basket_pay_syrovel_min_bonuses_to_pay),
            ModelUtil.getThousandsSeparatedString(minAmountToPay),
            ruplesStrPlural
        )
    }

    override fun bind(method: BasketPaymentMethod, selectedCardUniqueCode: String) {
        // The base binding runs first, so the Syrovel fields set below override it.
        super.bind(method, selectedCardUniqueCode)

        // The cast throws if method.card is not a BaseBankCard, so this holder must only be bound
        // to bank-card methods.
        when (val bankCard = method.card as BaseBankCard) {
            is SberbankBankCard -> {
                val bonusesWithCurrency = bankCard.getBonusesStr()
                val formattedText = SpannableString(
                    itemView.context.getString(
                        R.string.basket_pay_syrovel_bonuses,
                        bonusesWithCurrency
                    )
                )
                // The span covers the first place the bonus string appears in the formatted text,
                // so the colour lands on the amount as long as the template's own wording does not
                // contain that string earlier.
                val bonusesPosition = formattedText.indexOf(bonusesWithCurrency)
                formattedText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.blue
                        )
                    ), bonusesPosition,
                    bonusesPosition + bonusesWithCurrency.length, 0
                )

                val alphaValue =
                    if (method.isEnabled) 1.0f else 0.5f

                binding.image.alpha = alphaValue
                binding.title.alpha = alphaValue

                binding.cardSyrovelBonusesView.alpha = alphaValue
                binding.root.isEnabled = method.isEnabled
                binding.cardSyrovelBonusesView.visibility = View.VISIBLE
                binding.cardSyrovelBonusesView.text = formattedText

                // The error line shows only for a disabled method, yet its text is rebuilt on
                // every bind.
                binding.cardSyrovelBonusesNotValidView.visibility =
                    if (method.isEnabled) View.GONE else View.VISIBLE
                setErrorText(binding.cardSyrovelBonusesNotValidView)

                // A disabled method is never shown checked, even when its code matches the
                // selected one.
                binding.checkBox.isChecked =
                    bankCard.uniqueCode == selectedCardUniqueCode && method.isEnabled
            }
            else -> {
                // nothing
            }
        }
    }
}

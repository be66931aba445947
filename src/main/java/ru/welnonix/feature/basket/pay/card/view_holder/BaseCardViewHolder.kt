package ru.welnonix.feature.basket.pay.card.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableRowBinding
import image.loader.ImageLoader2
import ru.welnonix.R
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.feature.basket.pay.BasketPaymentMethod

/**
 * Checkable row of the card picker for a saved bank card: masked number, card type, the card's
 * image and a check mark on the selected card. Subclasses call super.bind first.
 */
abstract class BaseCardViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    protected val binding: CheckableRowBinding = CheckableRowBinding.bind(view)

    open fun bind(method: BasketPaymentMethod, selectedCardUniqueCode: String) {
        // Only bank cards are listed here, so the method is always a BaseBankCard.
        val card = method.paymentMethod as BaseBankCard

        binding.title.text = card.profileFourStaredPan
        binding.subtitle.text = BankCardType.getTypeNameByCardNumber(card.pan)
        binding.checkBox.isChecked = card.uniqueCode == selectedCardUniqueCode

        ImageLoader2.with(view.context)
            .load(method.bgImageUrl)
            .placeholder(R.drawable.ic_card_default_ios7).onError({
                binding.image.setImageResource(R.drawable.ic_card_default_ios7)
            })
            .into(binding.image)
    }
}

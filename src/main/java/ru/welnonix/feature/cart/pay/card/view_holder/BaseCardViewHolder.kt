/*
 * Binds a checkable list row for a bank card. The title is the masked number, the subtitle is the
 * card type derived from the full number, and the checkbox is ticked when the card's uniqueCode
 * equals the selected code. The image is loaded from bgImageUrl, with a placeholder shown while
 * loading and a default image on error. Subclasses call this bind first and then adjust the row.
 */
package ru.welnonix.feature.cart.pay.card.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableRowBinding
import image.loader.ImageLoader2
import ru.welnonix.R
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.feature.cart.pay.CartPaymentItem

abstract class BaseCardViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    protected val binding: CheckableRowBinding = CheckableRowBinding.bind(view)

    private fun setDefaultImage(binding: CheckableRowBinding) {
        binding.image.setImageResource(R.drawable.ic_card_default_ios7)
    }

    open fun bind(method: CartPaymentItem, selectedCardUniqueCode: String) {
        // Throws ClassCastException if the item does not hold a BaseBankCard, so only card items
        // may reach this holder.
        val card = method.method as BaseBankCard

        val title = card.profileFourStaredPan
        val type = BankCardType.getTypeNameByCardNumber(card.pan)

        binding.title.setText(title)
        binding.subtitle.setText(type)
        binding.checkBox.setChecked(card.uniqueCode == selectedCardUniqueCode)

        ImageLoader2.with(view.context)
            .load(method.bgImageUrl)
            .placeholder(R.drawable.ic_card_default_ios7).onError({
                setDefaultImage(binding)
            })
            .into(binding.image)
    }
}

/*
 * Binds one delivery offer row in the basket list. It switches between an add button with a price
 * and an unavailable warning with a remove icon, and passes clicks on to the listener.
 */
package ru.welnonix.feature.basket.my_order

import android.view.View
import androidx.core.view.isVisible
import bindings.BasketDeliveryOfferBinding
import com.bumptech.glide.Glide
import ru.welnonix.R
import ru.welnonix.domain.model.order.basket.BasketDeliveryOfferItem
import ru.welnonix.domain.model.order.basket.IBasketCommonItem

class BasketDeliveryOfferViewHolder(
    val itemView: View,
    val listener: BasketDeliveryOfferListener
) : BasketCommonItemViewHolder {

    override val binding: BasketDeliveryOfferBinding = BasketDeliveryOfferBinding.bind(itemView)

    /**
     * The item must be a BasketDeliveryOfferItem, or the cast throws; isDelivery and position are
     * not used.
     */
    override fun updateMutableData(item: IBasketCommonItem, isDelivery: Boolean, position: Int) {
        bind(item as BasketDeliveryOfferItem)
    }

    fun bind(offer: BasketDeliveryOfferItem) {
        binding.apply {
            // Reports unavailability on every bind, so the listener hears it again each time the
            // row is rebound.
            if (!offer.isAvailable) {
                listener.onOfferUnavailable(offer)
            }
            offerUnavailableWarningContainer.isVisible = !offer.isAvailable
            trashIv.isVisible = !offer.isAvailable
            addOfferInBasketBtn.isVisible = offer.isAvailable
            priceTv.isVisible = offer.isAvailable
            tvTitle.text = offer.title

            Glide.with(root.context)
                .load(offer.image)
                .placeholder(R.drawable.placeholder_bk)
                .error(R.drawable.placeholder_bk)
                .into(imgOffer)

            // The add action is wired only for available offers, matching the button being shown
            // only then.
            if (offer.isAvailable) {
                addOfferInBasketBtn.setOnClickListener {
                    listener.onOfferClick(offer)
                }
            }
            trashIv.setOnClickListener {
                listener.onRemoveOffer(offer)
            }
        }
    }
}

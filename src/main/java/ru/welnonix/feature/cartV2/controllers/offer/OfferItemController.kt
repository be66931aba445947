/*
 * Renders a cart delivery offer card. Bind takes the offer plus a Boolean the holder treats as a
 * price-loading flag, stores the offer, and updates the title, price shimmer, image and
 * minimum-sum state. The apply button's listener is set once in init and passes the stored offer
 * to onApplyClick at click time.
 */
package ru.welnonix.feature.cartV2.controllers.offer

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.extensions.getFormattedString
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.ItemCartDeliveryOfferV2Binding
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.util.ModelUtil
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController
import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder

class OfferItemController(
    private val onApplyClick: (CartDeliveryOfferItem) -> Unit,
) : DoubleBindableItemController<CartDeliveryOfferItem, Boolean, OfferItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * Only the offer's localId counts; the Boolean is ignored, so toggling the loading flag does
     * not change the id.
     */
    override fun getItemId(data: CartDeliveryOfferItem, isItemCollapsed: Boolean): LocalId {
        return data.localId
    }

    inner class Holder(parent: ViewGroup) : DoubleBindableViewHolder<CartDeliveryOfferItem, Boolean>(parent, R.layout.item_cart_delivery_offer_v2) {

        private var data: CartDeliveryOfferItem? = null

        private val binding by viewBinding(ItemCartDeliveryOfferV2Binding::bind)

        init {
            binding.actionButton.setOnClickListener {

                // Before the first bind, data is null and the click is dropped; after that, it is
                // whichever offer was bound last.
                data?.let { offer ->
                    onApplyClick.invoke(offer)
                }
            }
        }

        private fun loadImage(imageUrl: String?): ShimmerTarget {
            return Glide.with(binding.root.context)
                .load(imageUrl)
                .into(ShimmerTarget(binding.offerIv, binding.offerImageShimmer))
        }

        private fun renderIsMinSumReached(offer: CartDeliveryOfferItem) {
            // Enabled here and clickable in renderPriceLoadingState are separate flags, so a tap
            // reaches the listener only when the minimum sum is reached and the price is not
            // loading.
            binding.actionButton.isEnabled = offer.isMinSumReached
            binding.offerPopupContainer.isVisible = !offer.isMinSumReached

            // The title is formatted from remainingOrderSum on every bind, even when the minimum
            // sum is already reached.
            binding.titleText.text = getFormattedString(R.string.cart_v2_free_delivery_min_order, ModelUtil.getThousandsSeparatedString(offer.remainingOrderSum))
        }

        private fun renderPriceLoadingState(isPriceLoading: Boolean) {
            // isInvisible keeps the price view's space, so the shimmer swaps in without shifting
            // the layout; true hides the price and shows the shimmer.
            binding.offerPriceTv.isInvisible = isPriceLoading
            binding.offerPriceShimmer.isVisible = isPriceLoading
            binding.actionButton.isClickable = !isPriceLoading
        }

        /**
         * data is stored before anything else, so the click listener always sees the offer from
         * the latest bind.
         */
        override fun bind(offer: CartDeliveryOfferItem, isPriceLoading: Boolean) {
            data = offer
            binding.priceText.text = offer.title
            renderPriceLoadingState(isPriceLoading)

            loadImage(offer.image)
            renderIsMinSumReached(offer)
        }
    }
}

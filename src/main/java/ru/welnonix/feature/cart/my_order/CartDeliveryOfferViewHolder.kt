/*
 * Renders a cart row that offers delivery: a title, an image with a shimmer while it loads, and an
 * action button that passes the offer to the listener. Each adapter update rebinds the whole offer
 * and then applies the price loading state on top of it.
 */
package ru.welnonix.feature.cart.my_order

import android.view.View
import com.bumptech.glide.Glide
import ru.welnonix.databinding.ItemCartDeliveryOfferV2Binding
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.order.cart.ICartCommonItem
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getString

class CartDeliveryOfferViewHolder(val itemView: View, val listener: (CartDeliveryOfferItem) -> Unit) : CartMyOrderItemView {
    private val viewBinding: ItemCartDeliveryOfferV2Binding = ItemCartDeliveryOfferV2Binding.bind(itemView)

    override fun getBinding(): ItemCartDeliveryOfferV2Binding = viewBinding

    private fun initListeners(offer: CartDeliveryOfferItem) {
        viewBinding.actionButton.setOnClickListener {
            listener(offer)
        }
    }

    /**
     * Shows a grey square both while loading and on error, and draws into a ShimmerTarget that
     * holds the image view and its shimmer view.
     */
    private fun loadImage(imageUrl: String): ShimmerTarget {
        return Glide.with(viewBinding.root.context)
            .load(imageUrl)
            .placeholder(R.drawable.shape_square_solid_5dp_grey)
            .error(R.drawable.shape_square_solid_5dp_grey)
            .into(ShimmerTarget(viewBinding.offerIv, viewBinding.offerImageShimmer))
    }

    private fun renderIsMinSumReached(offer: CartDeliveryOfferItem) {
        // Below the minimum sum, the button is disabled and a popup shows the remaining sum with
        // thousands separators. The text is set even when the popup is hidden.
        viewBinding.actionButton.isEnabled = offer.isMinSumReached

        viewBinding.offerPopupContainer.visibility = if (offer.isMinSumReached) View.GONE else View.VISIBLE
        viewBinding.priceText.text = itemView.getString(
            R.string.delivery_remaining_min_sum,
            ModelUtil.getThousandsSeparatedString(offer.remainingOrderSum)
        )
    }

    private fun renderPriceLoadingState(isPriceLoading: Boolean){
        // INVISIBLE keeps the price's space, so the row does not shift while the shimmer shows.
        viewBinding.offerPriceTv.visibility = if (isPriceLoading) View.INVISIBLE else View.VISIBLE
        viewBinding.offerPriceShimmer.visibility = if (isPriceLoading) View.VISIBLE else View.GONE
        viewBinding.actionButton.isClickable = !isPriceLoading
    }

    fun bind(offer: CartDeliveryOfferItem) {
        viewBinding.titleText.text = offer.title

        loadImage(offer.image.orEmpty())
        renderIsMinSumReached(offer)
        // The click listener is replaced on every bind, so it always holds the latest offer.
        initListeners(offer)
    }

    override fun updateMutableData(
        item: ICartCommonItem,
        isDelivery: Boolean,
        position: Int,
        isPriceLoading: Boolean,
        isPromocodeApplied: Boolean?
    ) {
        // The item must be a CartDeliveryOfferItem, or the cast throws. Apart from isPriceLoading,
        // the other flags are ignored.
        bind(item as CartDeliveryOfferItem)
        renderPriceLoadingState(isPriceLoading)
    }
}

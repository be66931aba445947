package ru.welnonix.feature.cart.my_order

import android.view.View
import com.bumptech.glide.Glide
import app.ui.binding.ButtonShimmerBinding
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.order.cart.ICartCommonItem
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getString

/**
 * Row for a delivery offer. The action button reports the bound offer to the listener.
 */
class CartDeliveryOfferViewHolder(val itemView: View, val listener: (CartDeliveryOfferItem) -> Unit) : CartMyOrderItemView {
    override val binding: ButtonShimmerBinding = ButtonShimmerBinding.bind(itemView)

    private fun initListeners(offer: CartDeliveryOfferItem) {
        binding.actionButton.setOnClickListener {
            listener(offer)
        }
    }

    /**
     * The same grey square shows while loading and on error. ShimmerTarget gets the shimmer view
     * so it can switch between the shimmer and the image.
     */
    private fun loadImage(imageUrl: String): ShimmerTarget {
        return Glide.with(binding.root.context)
            .load(imageUrl)
            .placeholder(R.drawable.shape_square_solid_5dp_grey)
            .error(R.drawable.shape_square_solid_5dp_grey)
            .into(ShimmerTarget(binding.offerIv, binding.offerImageShimmer))
    }

    private fun renderIsMinSumReached(offer: CartDeliveryOfferItem) {
        binding.actionButton.isEnabled = offer.isMinSumReached

        // The hint shows only while the minimum sum is unmet. Its text is set on every bind
        // anyway.
        binding.remainingOrderSumContainer.visibility = if (offer.isMinSumReached) View.GONE else View.VISIBLE
        binding.badgeText.text = itemView.getString(
            R.string.delivery_remaining_min_sum,
            ModelUtil.getThousandsSeparatedString(offer.remainingOrderSum)
        )
    }

    /**
     * INVISIBLE keeps the price's space while the shimmer shows. The button stays enabled but
     * ignores clicks during loading.
     */
    private fun renderPriceLoadingState(isPriceLoading: Boolean){
        binding.offerPriceTv.visibility = if (isPriceLoading) View.INVISIBLE else View.VISIBLE
        binding.offerPriceShimmer.visibility = if (isPriceLoading) View.VISIBLE else View.GONE
        binding.actionButton.isClickable = !isPriceLoading
    }

    fun bind(offer: CartDeliveryOfferItem) {
        binding.subtitleText.text = offer.title

        loadImage(offer.image)
        renderIsMinSumReached(offer)
        initListeners(offer)
    }

    override fun updateMutableData(
        item: ICartCommonItem,
        isDelivery: Boolean,
        position: Int,
        isPriceLoading: Boolean,
        isPromocodeApplied: Boolean?
    ) {
        // Any item that is not a CartDeliveryOfferItem throws here. Each rebind attaches a new
        // listener, so a click always reports the latest offer.
        bind(item as CartDeliveryOfferItem)
        renderPriceLoadingState(isPriceLoading)
    }
}

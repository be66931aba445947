/*
 * Binds one delivery-offer card in an easyadapter list. The controller builds holders and hands
 * user clicks to the four callbacks passed into its constructor. Each holder's bind maps the offer
 * and its sealed state onto visibility, texts, dimming and badge icons. The holder keeps the last
 * bound item for its click listeners, and a flag so the unavailable callback fires only when the
 * offer changes to unavailable. The title starts at a larger text appearance and drops to a
 * smaller one before drawing if its last line is cut off.
 */
package ru.welnonix.feature.menu.list.controllers

import ru.welnonix.domain.model.offers.DeliveryOffer
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.databinding.ItemMenuDeliveryOfferBinding
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import image.loader.ImageRequest as ImageUrlModel
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.feature.menu.list.items.DeliveryOfferState
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import android.widget.TextView
import android.view.ViewGroup

/**
 * The callbacks receive the item bound at click time. The unavailable callback also gets the text
 * currently shown in the unavailable label.
 */
class DeliveryOfferController(
    private val onButtonClick: (DeliveryOfferState.SuccessDeliveryOfferState) -> Unit,
    private val onCloseClick: () -> Unit,
    private val onInfoClick: (DeliveryOfferState.SuccessDeliveryOfferState) -> Unit,
    private val onUnavailableOffer: (offer: DeliveryOffer, reason: String) -> Unit,
) : BindableItemController<DeliveryOfferState.SuccessDeliveryOfferState, DeliveryOfferController.Holder>() {

    sealed interface DeliveryOfferControllerState {

        /**
         * Unavailable gives null, so bind leaves the button text unchanged. The button is hidden
         * in that state anyway.
         */
        val textResId: Int?
            get() = when (this) {
                ReadyToBuy -> R.string.delivery_offer_button_ready_to_buy
                is ToDelivery -> R.string.delivery_offer_button_to_delivery
                NeedToPickAddress -> R.string.delivery_offer_button_need_to_pick_address
                is Unavailable -> null
            }

        /**
         * ToDelivery gives true, Unavailable(isDelivery = false) gives true, and
         * Unavailable(isDelivery = true) gives false.
         */
        val showDeliveryBadge: Boolean
            get() = this is ToDelivery || (this is Unavailable && !this.isDelivery)

        data class Unavailable(val isDelivery: Boolean) : DeliveryOfferControllerState
        data object NeedToPickAddress : DeliveryOfferControllerState
        data object ToDelivery : DeliveryOfferControllerState
        data object ReadyToBuy : DeliveryOfferControllerState
    }

    /**
     * Every item of this controller returns the same id, so new data is treated as the same list
     * item.
     */
    override fun getItemId(data: DeliveryOfferState.SuccessDeliveryOfferState): Any {
        return DeliveryOfferController::class.hashCode()
    }

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DeliveryOfferState.SuccessDeliveryOfferState>(
        parent,
        R.layout.item_menu_delivery_offer,
    ) {

        private val binding: ItemMenuDeliveryOfferBinding by viewBinding(ItemMenuDeliveryOfferBinding::bind)
        // Click listeners are set once in init and read this field. Before the first bind it is
        // null, and the offer and info clicks do nothing.
        private var data: DeliveryOfferState.SuccessDeliveryOfferState? = null

        // Lets the unavailable callback fire only when the offer turns unavailable
        private var wasAvailable = true

        init {
            binding.offerBtn.setOnClickListener { data?.let(onButtonClick) }
            binding.closeBtn.setOnClickListener { onCloseClick() }
            // The view named closeButton fires onInfoClick with the bound item. The separate
            // closeBtn fires onCloseClick.
            binding.closeButton.setOnClickListener { data?.let(onInfoClick) }
        }

        override fun bind(data: DeliveryOfferState.SuccessDeliveryOfferState) {
            this.data = data
            Glide.with(binding.offerPictureIv.context)
                .load(ImageUrlModel(data.offer.imageUrl))
                .into(ShimmerTarget(binding.offerPictureIv, binding.pictureShimmerView))

            // The larger appearance is restored on every bind because a reused holder may still
            // carry the smaller one from an earlier ellipsized title.
            with(binding.adaptiveText) {
                text = data.offer.title

                setTextAppearanceWithCurrentTextColor(
                    textAppearanceResId = R.style.TextAppearance_App_Text5Uppercase,
                )

                changeTextAppearanceOnEllipsize(
                    textView = this,
                    minTextAppearanceResId = R.style.TextAppearance_App_Text6Uppercase,
                )
            }

            val controllerState = data.state
            // Unavailable shows the unavailable label and close button. Every other state shows
            // the description and the action button instead.
            val showUnavailable = controllerState is DeliveryOfferControllerState.Unavailable

            val showAvailable = !showUnavailable
            binding.offerUnavailableTv.isVisible = showUnavailable
            binding.closeBtn.isVisible = showUnavailable
            binding.offerDescriptionTv.isVisible = showAvailable
            binding.offerBtn.isVisible = showAvailable

            controllerState.textResId?.let(binding.offerBtn::setText)
            // Only NeedToPickAddress uses descriptionAlt; every other state uses description.
            binding.offerDescriptionTv.setText(
                if (controllerState is DeliveryOfferControllerState.NeedToPickAddress) {
                    data.offer.descriptionAlt
                } else {
                    data.offer.description
                },
            )

            binding.offerDeliveryBadge.isVisible = controllerState.showDeliveryBadge

            // Unavailable offers dim the title and picture to half opacity.
            val alpha = if (showUnavailable) 0.5f else 1f
            binding.adaptiveText.alpha = alpha
            binding.offerPictureIv.alpha = alpha
            // Unavailable shows ic_delivery_now; any other state shows ic_clock_12.
            binding.badgeImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    if (showUnavailable) {
                        R.drawable.ic_delivery_now
                    } else {
                        R.drawable.ic_clock_12
                    },
                    null,
                ),
            )

            // For example, binding available, then unavailable, then unavailable again fires once,
            // at the second bind. A later available bind re-arms the flag. The reason is whatever
            // the label shows, since this bind never sets its text.
            if (wasAvailable && showUnavailable) {
                onUnavailableOffer(data.offer, binding.offerUnavailableTv.text.toString())
            }
            wasAvailable = !showUnavailable
        }

        // Switches to the smaller text appearance once the last line gets ellipsized
        private fun changeTextAppearanceOnEllipsize(
            textView: TextView,
            @StyleRes minTextAppearanceResId: Int,
        ) = textView.doOnPreDraw {
            // This runs once, just before the next draw, after layout. The ellipsis count then
            // reflects the text and appearance just set.
            val layout = textView.layout
            val lineCount = layout.lineCount
            val isEllipsized = layout.getEllipsisCount(lineCount - 1) > 0
            if (lineCount > 0 && isEllipsized) {
                textView.setTextAppearanceWithCurrentTextColor(
                    textAppearanceResId = minTextAppearanceResId,
                )
            }
        }

        // Applying a text appearance can replace the view's color with the style's. Saving and
        // restoring the color list keeps the color the view already had.
        private fun TextView.setTextAppearanceWithCurrentTextColor(@StyleRes textAppearanceResId: Int) {
            val currentTextColor = textColors
            setTextAppearance(textAppearanceResId)
            setTextColor(currentTextColor)
        }
    }
}

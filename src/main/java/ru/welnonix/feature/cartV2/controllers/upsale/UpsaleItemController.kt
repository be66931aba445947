/*
 * Binds one upsell dish card with its name, formatted price and image. The Holder stores the last
 * bound CartItemUi, so the debounced root click listener, set once, hands that item to the onClick
 * received from the outer controller.
 */
package ru.welnonix.feature.cartV2.controllers.upsale

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartItemUi
import com.bumptech.glide.Glide
import app.extensions.getFormattedString
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import image.loader.ImageRequest
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.ItemCartUpsaleBinding
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

internal class UpsaleItemController(
    private val onClick: (CartItemUi) -> Unit,
) : BindableItemController<CartItemUi, UpsaleItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(parent)

    /**
     * Cards are keyed by the dish publicId, so diffing treats a card for the same dish as the same
     * item even when its other fields change.
     */
    override fun getItemId(data: CartItemUi): IPublicId =
        data.rootDish.publicId

    /**
     * Declared inner so the click listener can reach the controller's onClick.
     */
    inner class Holder(parent: ViewGroup) : BindableViewHolder<CartItemUi>(parent, ru.welnonix.R.layout.item_cart_upsale) {

        private val binding: ItemCartUpsaleBinding by viewBinding(ItemCartUpsaleBinding::bind)

        private var item: CartItemUi? = null

        init {
            // item is read when clicked, so a click before the first bind does nothing.
            binding.root.setOnClickListenerWithDebounce { item?.let(onClick) }
        }

        override fun bind(data: CartItemUi) = with(binding) {
            item = data

            title.text = data.rootDish.name
            // The actual price string goes through ModelUtil.getThousandsSeparatedString and is
            // inserted into the format resource given by the raw id.
            subtitle.text = getFormattedString(
                2131951872,
                ModelUtil.getThousandsSeparatedString(data.rootDish.price.getActualPriceAsString())
            )

            renderImage(data.rootDish.imageUrl)
        }

        private fun renderImage(imageUrl: String): Unit = with(binding) {
            // The Glide load is wrapped in actionIfChanged, keyed by imageUrl on cartUpsaleIv.
            // ShimmerTarget receives both the image view and cartUpsaleShimmer as the load target.
            cartUpsaleIv.actionIfChanged(imageUrl) {
                Glide.with(itemView.context)
                    .load(ImageRequest(imageUrl))
                    .into(ShimmerTarget(cartUpsaleIv, cartUpsaleShimmer))
            }
        }
    }
}

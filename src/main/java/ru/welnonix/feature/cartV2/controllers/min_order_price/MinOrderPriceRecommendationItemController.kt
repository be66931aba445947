/*
 * Adapter controller for product cards offered under the minimum-order-price block. Each holder
 * shows the root dish's name, its thousands-separated price and its image. A click passes the most
 * recently bound item to the onClick callback.
 */
package ru.welnonix.feature.cartV2.controllers.min_order_price

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartItemUi
import com.bumptech.glide.Glide
import app.extensions.getFormattedString
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.databinding.ItemMinOrderPriceRecommendationBinding
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.adjustWidthForCartRecommend
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class MinOrderPriceRecommendationItemController(
    private val onClick: (CartItemUi) -> Unit
) : BindableItemController<CartItemUi, MinOrderPriceRecommendationItemController.Holder>() {
    override fun createViewHolder(parent: ViewGroup) = Holder(parent)
    /**
     * Uses the whole CartItemUi as the item id.
     */
    override fun getItemId(data: CartItemUi) = data

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<CartItemUi>(parent, R.layout.item_min_order_price_recommendation) {
        private val binding: ItemMinOrderPriceRecommendationBinding by viewBinding(ItemMinOrderPriceRecommendationBinding::bind)
        /**
         * The listener is installed once in init, so it reads this field to report whichever item
         * was bound last. Before the first bind it is null and clicks do nothing.
         */
        private var cartItem: CartItemUi? = null

        init {
            itemView.setOnClickListenerWithDebounce {
                cartItem?.let(onClick)
            }
        }

        override fun bind(data: CartItemUi) {
            // Width is reapplied on every bind because holders are recycled between items.
            itemView.adjustWidthForCartRecommend()
            cartItem = data
            binding.apply {
                title.text = data.rootDish.name
                subtitle.text = getFormattedString(
                    stringRes = R.string.tovar_price_template,
                    ModelUtil.getThousandsSeparatedString(data.rootDish.price.actualPriceAsString)
                )
                renderImage(data.rootDish.imageUrl)
            }
        }

        private fun renderImage(imageUrl: String) {
            // Glide shows the stub drawable while loading and again if the load fails.
            Glide.with(itemView.context)
                .load(imageUrl)
                .placeholder(R.drawable.stub)
                .error(R.drawable.stub)
                .into(binding.icon)
        }
    }
}

/*
 * Shows one dish that can be bought with crowns. On bind, the holder records the dish id, requests
 * the image through Glide into a shimmer target, and sets the name and price. The debounced row
 * click passes the recorded id to the callback. The second Boolean, a loading flag, does not
 * change what is displayed, and the dish id alone identifies the item.
 */
package ru.welnonix.feature.cartV2.controllers.crowns

import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder
import android.view.ViewGroup
import app.dish.crowns.CrownsDish
import ru.welnonix.databinding.ItemCartDishForCrownsBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.common.IId
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController

class CrownDishItemController(
    private val onClickListener: (IId) -> Unit
) : DoubleBindableItemController<CrownsDish, Boolean, CrownDishItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    inner class Holder(parent: ViewGroup) : DoubleBindableViewHolder<CrownsDish, Boolean>(parent, R.layout.item_cart_dish_for_crowns) {

        /**
         * Stays null until the first bind, so a click before any bind calls nothing.
         */
        private var dishId: IId? = null

        private val binding by viewBinding(ItemCartDishForCrownsBinding::bind)

        init {
            itemView.setOnClickListenerWithDebounce {
                dishId?.let(onClickListener)
            }
        }

        override fun bind(data: CrownsDish, isPriceLoading: Boolean) {
            dishId = data.id
            // The Glide request runs inside actionIfChanged, keyed on imageUrl. ShimmerTarget
            // receives both the image view and the shimmer layout.
            binding.dishForCrownsIv.actionIfChanged(data.imageUrl) {
                Glide
                    .with(itemView.context)
                    .load(ImageRequest(it))
                    .into(ShimmerTarget(binding.dishForCrownsIv, binding.dishForCrownsSfl))

            }
            // The name goes into descriptionText and the price into titleText.
            binding.descriptionText.text = data.name
            binding.titleText.text = data.price
        }
    }

    /**
     * The loading flag is left out of the id, so a dish whose loading state flips is still the
     * same item to the adapter.
     */
    override fun getItemId(data: CrownsDish, isLoading: Boolean): IId {
        return data.id
    }
}

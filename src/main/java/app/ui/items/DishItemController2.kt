/*
 * Fills list rows from CrownsDish items with an image, a name and a price, and reports taps
 * through one callback. The controller creates a DishViewHolder per row and keys rows by dish id.
 * Each bind stores that id in currentItem, so the listeners set once in init report the dish the
 * row shows now, even after the holder is reused for another item. The Boolean tells a tap on the
 * whole row from a tap on the avatar image.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import ru.welnonix.databinding.ItemSubscriptionDishBinding
import app.dish.crowns.CrownsDish
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.common.IId
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class DishItemController2(
    private val onClickListener: (item: IId, attached: Boolean) -> Unit
) : BindableItemController<CrownsDish, DishItemController2.DishViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) = DishViewHolder(parent)

    /**
     * The dish id is the row identity, so the adapter can match rows across list updates.
     */
    override fun getItemId(data: CrownsDish) = data.id

    inner class DishViewHolder(parent: ViewGroup) : BindableViewHolder<CrownsDish>(parent, R.layout.item_subscription_dish) {

        private val binding = ItemSubscriptionDishBinding.bind(itemView)
        /**
         * Set on each bind and null until the first one, so a click before binding reports
         * nothing.
         */
        private var currentItem: IId? = null

        init {
            // A click on the whole item reports false, a click on the inner view reports true.
            itemView.setOnClickListenerWithDebounce { dispatchClick() }
            binding.avatarImage.setOnClickListener { dispatchSelect(it) }
        }

        private fun dispatchClick() {
            currentItem?.let { onClickListener(it, false) }
        }

        private fun dispatchSelect(it: View) {
            currentItem?.let { onClickListener(it, true) }
        }

        override fun bind(data: CrownsDish) = bindData(data)

        fun bindData(data: CrownsDish) {
            val binding = binding
            currentItem = data.id

            // Glide loads the URL into a ShimmerTarget built from dishIv and shimmerView.
            binding.dishIv.actionIfChanged(data.imageUrl) { url ->
                Glide.with(itemView.context).load(ImageRequest(url)).into(ShimmerTarget(binding.dishIv, binding.shimmerView))
            }

            // The name goes into subtitleText and the price into titleText.
            binding.subtitleText.text = data.name
            binding.titleText.text = data.price
        }
    }

}

/*
 * Shows one selectable taste option in a list and reports which taste the user tapped. The
 * controller builds a holder per row and uses the taste id as the row id. Each holder keeps the
 * item it last bound, so its single click listener can pass that item's taste to the callback
 * given to the controller. Binding sets the selected state, the title and a price-difference
 * subtitle, and it loads the icon through Glide into a shimmer target.
 */
package ru.welnonix.feature.menu.dish_details.controller.taste

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.ui.binding.ShimmerCardBinding2 as ItemNewDishTasteBinding
import app.extensions.formatKopecks
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import image.loader.ImageRequest
import kotlin.math.abs
import ru.welnonix.R
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.feature.menu.dish_details.model.TasteItem
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.getString
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class NewDishTasteItemController(
    private val onDishTasteClick: (taste: DishTaste) -> Unit
) : BindableItemController<TasteItem, NewDishTasteItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    /**
     * The row id is the taste id as text, so a taste with id 42 gives the id "42".
     */
    override fun getItemId(data: TasteItem) = getDishId(data)

    protected fun getDishId(data: TasteItem) = data.taste.id.toString()

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<TasteItem>(parent, R.layout.item_new_dish_taste) {

        private val binding by viewBinding(ItemNewDishTasteBinding::bind)
        // This stays null until the first bind, so a tap before any bind does nothing.
        private var tasteItem: TasteItem? = null

        init {
            // The listener is set once per holder and reads the current item when tapped, so
            // rebinding a recycled holder needs no new listener.
            itemView.setOnClickListener {
                tasteItem?.let {
                    onDishTasteClick(it.taste)
                }
            }
        }

        override fun bind(data: TasteItem) {
            tasteItem = data
            binding.content.isSelected = data.isSelected
            binding.titleText.text = data.name
            setPriceDifference(data.priceDifference)
            setImage(data.imageUrl)
        }

        // The label format depends on the sign of the difference; the amount is shown unsigned
        private fun setPriceDifference(priceDifference: Long) {
            val priceDifferenceTextResId =
                when {
                    // For example, -150 picks the free format, 0 picks the zero format and 150
                    // picks the positive format. The first and last cases both pass 150 to
                    // formatKopecks.
                    priceDifference < 0 -> R.string.price_free_with_symbol
                    priceDifference == 0L -> R.string.price_zero_with_symbol
                    else -> R.string.price_positive_with_symbol
                }

            binding.subtitleText.text = itemView.getString(
                priceDifferenceTextResId,
                abs(priceDifference).formatKopecks()
            )
        }

        // Loads the icon only when the url differs from the one already shown
        private fun setImage(imageUrl: String) = binding.icon.actionIfChanged(imageUrl) {
            // The shimmer target gets both the icon and its shimmer layout from this row's
            // binding.
            Glide.with(itemView.context)
                .load(ImageRequest(imageUrl))
                .into(
                    ShimmerTarget(
                        imageView = binding.icon,
                        shimmer = binding.shimmerLayout,
                    )
                )
        }
    }
}

/*
 * Binds one taste option: the radio state, title, price-difference label and image. A tap anywhere
 * on the row reports the bound DishTaste to onDishTasteClick. The holder keeps the last TasteItem
 * so the click listener, set once in init, always sends the current item rather than the one from
 * when the holder was created.
 */
package ru.welnonix.feature.menu.dish_details.controller.taste

import ru.welnonix.domain.model.menu.DishTaste
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.ui.binding.RadioItemBinding as ItemDishTasteBinding
import app.extensions.formatThousandsOrZero
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColorStateList
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.feature.menu.dish_details.model.TasteItem
import ru.welnonix.util.extension.actionIfChanged
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import kotlin.math.abs

class DishTasteItemController(
    private val onDishTasteClick: (DishTaste) -> Unit
) : BindableItemController<TasteItem, DishTasteItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * Ids come from the taste id, so the adapter can match the same taste across lists even when
     * its selection or price changes.
     */
    override fun getItemId(data: TasteItem): String {
        return data.taste.id.toString()
    }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<TasteItem>(parent, R.layout.item_dish_taste) {

        private val binding: ItemDishTasteBinding by viewBinding(ItemDishTasteBinding::bind)

        private var tasteItem: TasteItem? = null

        init {
            itemView.setOnClickListener {
                tasteItem?.let { item -> onDishTasteClick(item.taste) }
            }
        }

        /**
         * The Glide load runs inside actionIfChanged keyed on the URL. It draws into a
         * ShimmerTarget that is given both the icon and the shimmer views.
         */
        private fun setImage(image: String) {
            binding.icon.actionIfChanged(image) {
                Glide.with(itemView.context)
                    .load(ImageRequest(image))
                    .into(ShimmerTarget(binding.icon, binding.shimmer))
            }
        }

        private fun setPriceDifference(
            priceDifference: Long,
        ) {
            // A positive difference gets the green theme attribute; zero and negative differences
            // get gray.
            val color = if (priceDifference > 0L) R.attr.green else R.attr.gray

            binding.subtitle.backgroundTintList = itemView.context.getThemeAttrColorStateList(color)

            // The sign is dropped and only the string resource varies: negative values use
            // R.string.rb, while zero and positive values use R.string.ruble. For example, -150
            // and 150 both format the number 150, each with its own resource.
            binding.subtitle.text = abs(priceDifference)
                .formatThousandsOrZero(
                    itemView.context,
                    if (priceDifference < 0L) R.string.rb else R.string.ruble
                )
        }

        override fun bind(data: TasteItem) {
            // This is stored first so that any later tap reports the taste from this bind.
            tasteItem = data
            binding.radioButton.isChecked = data.isSelected
            binding.container.isSelected = data.isSelected
            binding.titleText.text = data.name

            setPriceDifference(data.priceDifference)
            setImage(data.imageUrl)
        }
    }
}

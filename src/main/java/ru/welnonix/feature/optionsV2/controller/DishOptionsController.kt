/*
 * Shows each selectable dish option as a list row with a label chosen by position, a selection
 * state, a summed price and an image. Taps on the row or on its radio button send the dish id to
 * the constructor callback. The holder keeps the last bound option, so both click handlers read it
 * when the tap happens.
 */
package ru.welnonix.feature.optionsV2.controller

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.ui.binding.ShimmerRadioItemBinding as ItemNewDishComboOptionBinding
import app.extensions.formatThousandsWithResource
import app.extensions.getString
import image.loader.ImageRequest
import app.menu.option.SelectableDishOptionUi as SelectableDishOption
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.common.IId
import ru.welnonix.util.extension.actionIfChanged
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class DishOptionsController(
    private val onDishOptionClick: (IId) -> Unit
) : BindableItemController<SelectableDishOption, DishOptionsController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): DishOptionsController.Holder {
        return Holder(parent)
    }

    /**
     * The row's identity is the dish publicId as a string, so two options for the same dish would
     * share an id.
     */
    override fun getItemId(data: SelectableDishOption): String {
        return data.dish.publicId.toString()
    }

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<SelectableDishOption>(parent, R.layout.item_new_dish_combo_option) {
        private val binding by viewBinding(ItemNewDishComboOptionBinding::bind)

        /**
         * Null until the first bind, so a tap before that reaches the callback with nothing.
         */
        private var dishItem: SelectableDishOption? = null

        /**
         * The listeners are set once per holder and read dishItem only when tapped, so a recycled
         * holder reports whichever option is bound to it now.
         */
        init {
            itemView.setOnClickListener {
                dishItem?.let {
                    onDishOptionClick(it.dish.id)
                }
            }

            binding.radioButton.setOnClickListener {
                dishItem?.let {
                    onDishOptionClick(it.dish.id)
                }
            }
        }

        /**
         * The Glide load into a ShimmerTarget wrapping the icon and the shimmer layout is passed
         * to actionIfChanged on the icon view, keyed by the URL.
         */
        private fun setImage(imageUrl: String) = with(binding) {
            iconImage.actionIfChanged(imageUrl) {
                Glide.with(itemView.context)
                    .load(ImageRequest(imageUrl))
                    .into(ShimmerTarget(iconImage, shimmerLayout))
            }
        }

        /**
         * The shown price is the sum of both amounts: a dish price of 350 with 50 added shows 400,
         * formatted with the rouble sign resource.
         */
        private fun setPrice(dishPrice: Long, addedPrice: Long) {
            val context = itemView.context
            binding.titleText.text = (dishPrice + addedPrice).formatThousandsWithResource(context, R.string.rouble_sign)
        }

        override fun bind(data: SelectableDishOption): Unit = with(binding) {
            dishItem = data
            // The label text depends on the option's position in the list
            val label = when (absoluteAdapterPosition) {
                // Position 0 gets the plain label, 1 the "_one" variant, and any other position
                // the "_small" variant. A position of RecyclerView.NO_POSITION (-1) also falls to
                // the "_small" case. In each case isNewComboText picks the new or the current
                // wording.
                0 -> if (data.isNewComboText) {
                    getString(R.string.dish_options_new_variant_of_combo)
                } else {
                    getString(R.string.dish_options_current_variant_of_combo)
                }
                1 -> if (data.isNewComboText) {
                    getString(R.string.dish_options_new_variant_of_combo_one)
                } else {
                    getString(R.string.dish_options_current_variant_of_combo_one)
                }
                else -> if (data.isNewComboText) {
                    getString(R.string.dish_options_new_variant_of_combo_small)
                } else {
                    getString(R.string.dish_options_current_variant_of_combo_small)
                }
            }
            labelText.text = label
            // Both the radio button and the content layout mirror isSelected, so the two always
            // show the same selection.
            radioButton.isChecked = data.isSelected
            contentLayout.isSelected = data.isSelected
            // The dish's actual price and the option's added price are passed separately and added
            // together inside setPrice.
            setPrice(data.dish.price.actualPriceAsLong, data.addedPrice)
            setImage(data.dish.imageUrl)
        }
    }
}

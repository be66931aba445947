/*
 * Renders the row that summarises the chosen take-out option in the cart. bind turns the option
 * into a title and a description. A table gives a formatted table-number title, a parking option
 * builds both texts from the car and the comment depending on the delivery type, and any other
 * option gives two empty strings. The description line and its matching background appear only
 * when the description is non-empty. A tap anywhere on the row calls onClick, and the id and view
 * type are fixed per class as in the other controllers.
 */
package ru.welnonix.feature.cartV2.controllers.take_out_option

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.getFormattedString
import ru.welnonix.R
import ru.welnonix.databinding.ItemTakeOutOptionInfoBinding
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class TakeOutOptionInfoItemController(
    private val onClick: () -> Unit
) : BindableItemController<TakeOutOption, TakeOutOptionInfoItemController.Holder>() {

    class Holder(
        parent: ViewGroup,
        onClick: () -> Unit,
    ) : BindableViewHolder<TakeOutOption>(parent, R.layout.item_take_out_option_info) {

        private val binding by viewBinding(ItemTakeOutOptionInfoBinding::bind)

        override fun bind(data: TakeOutOption) {
            val (title, description) = getTitleAndDescription(data)
            binding.secondaryText.text = title
            binding.itemTakeOutOptionInfoDescriptionTv.text = description

            val hasDescription = description.isNotEmpty()
            binding.itemTakeOutOptionInfoDescriptionTv.isVisible = hasDescription

            // The background is chosen again on every bind, so a recycled holder switches back to
            // the plain drawable when the description disappears.
            binding.root.setBackgroundResource(
                when {
                    hasDescription -> R.drawable.background_item_take_out_option_info_with_description
                    else -> R.drawable.background_item_take_out_option_info
                }
            )
        }

        init {
            binding.root.setOnClickListener { onClick() }
        }

        private fun getTitle(table: TakeOutOption.Table): String =
            when {
                // A null or empty table number gives an empty title rather than a formatted string
                // with no number in it.
                table.tableNumber.isNullOrEmpty() -> ""
                else -> getFormattedString(
                    R.string.take_out_option,
                    table.tableNumber.toString()
                )
            }

        // Splits the plate number into groups, e.g. "A123BC" -> "A 123 BC"
        private fun formatRegistrationNumber(car: Car): String? =
            car.registrationNumber?.let { registrationNumberRegex.replace(it, "$1 $2 $3") }

        /**
         * Missing parts are left out, the others are joined with single spaces; the caller trims
         * the ends.
         */
        private val Car?.titleText
            get() = listOfNotNull(this?.color, this?.brandName, this?.let { formatRegistrationNumber(it) }, this?.regionCode).joinToString(" ")

        private fun getTitleAndDescription(option: TakeOutOption): Pair<String, String> {
            return when (option) {
                is TakeOutOption.Parking -> option.getTitleAndDescription()
                is TakeOutOption.Table -> getTitle(option) to ""
                else -> "" to ""
            }
        }

        private fun TakeOutOption.Parking.getTitleAndDescription(): Pair<String, String> {
            // The when is used as an expression over the delivery type, so it must cover every
            // value. For example, with ON_CAR, color "red", brand "B", plate "A123BC", region "77"
            // and comment " gate ", the title is "red B A 123 BC 77" and the description is
            // "gate". With no car data the title is empty, so "gate" becomes the title and the
            // description is empty.
            val (title, description) = when (toParkingDeliveryType) {
                ToParkingDeliveryType.ON_CAR -> car.titleText.trim() to comment.orEmpty().trim()
                ToParkingDeliveryType.WALK -> comment.orEmpty().trim() to ""
            }
            // Without a title the description takes its place and is not shown separately
            return title.ifEmpty { description } to description.trim().takeIf { title.isNotEmpty() }.orEmpty()
        }
    }

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent, onClick)

    override fun getItemId(data: TakeOutOption): String = tag

    override fun viewType(): Int = tagHash

    companion object {
        /**
         * Captures one, three and two word characters. Each run of six word characters in a plate
         * gets spaces between the groups, and shorter plates are left unchanged.
         */
        private val registrationNumberRegex = "(\\w)(\\w{3})(\\w{2})".toRegex()
        private val tag = TakeOutOptionInfoItemController::class.java.simpleName
        private val tagHash = TakeOutOptionInfoItemController::class.java.simpleName.hashCode()

        val viewTypeId: Int
            get() = tagHash
    }
}

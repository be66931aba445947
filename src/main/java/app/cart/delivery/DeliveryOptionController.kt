/*
 * Binds one delivery grade into a dotted-line row of the delivery bottom sheet. The order price
 * range goes in as the start text, and the delivery cost as the end text. Each price is put into
 * the ruble sign template, with thousands separators and no kopecks. The adapter calls bind, which
 * hands off to bindDeliveryOption.
 */
package app.cart.delivery

import android.view.ViewGroup
import app.extensions.getFormattedString
import app.extensions.getString2
import app.ui.binding.DottedLineTextBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.feature.cart.common.DeliveryGradeDialogUi
import ru.welnonix.util.ModelUtil
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class DeliveryOptionController :
    BindableItemController<DeliveryGradeDialogUi, DeliveryOptionController.DeliveryOptionViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) = DeliveryOptionViewHolder(parent)

    /**
     * The item is its own id, so the adapter matches rows through the equals and hashCode of
     * DeliveryGradeDialogUi. Two equal grades count as the same row.
     */
    override fun getItemId(data: DeliveryGradeDialogUi): Any = data

    inner class DeliveryOptionViewHolder(parent: ViewGroup) :
        BindableViewHolder<DeliveryGradeDialogUi>(
            parent,
            R.layout.item_bottom_sheet_dialog_dotted_text
        ) {

        private val binding = DottedLineTextBinding.bind(itemView)

        fun bindDeliveryOption(deliveryOption: DeliveryGradeDialogUi) {
            // Null when minimalOrderPrice is null, so the view gets a null lower bound.
            val startText = deliveryOption.minimalOrderPrice
                ?.let { price ->
                    getFormattedString(
                        R.string.rubble_sign_template,
                        ModelUtil.getThousandsSeparatedStringWithoutKopecks(price)
                    )
                }

            // Same formatting as startText, applied to nextMinimalOrderPrice. It stays null when
            // that price is absent.
            val endText = deliveryOption.nextMinimalOrderPrice
                ?.let { price ->
                    getFormattedString(
                        R.string.rubble_sign_template,
                        ModelUtil.getThousandsSeparatedStringWithoutKopecks(price)
                    )
                }

            // A zero delivery price is shown as free delivery
            val bottomText = deliveryOption.deliveryPrice
                ?.takeIf { it != 0L }
                ?.let { price ->
                    getFormattedString(
                        R.string.rubble_sign_template,
                        ModelUtil.getThousandsSeparatedStringWithoutKopecks(price)
                    )
                }
                ?: deliveryOption.deliveryPrice
                    ?.takeIf { it == 0L }
                    ?.let { getString2(R.string.free_delivery) }

            // Both bounds may be null, and each is passed as it is.
            binding.tvFeatures.setFromToStartTextWithFormatted(startText, endText)
            // bottomText is null only when deliveryPrice is null. For example, 0 gives the free
            // delivery string, and 1500 gives the ruble template filled with the
            // thousands-separated 1500.
            binding.tvFeatures.setEndText(bottomText)
        }

        override fun bind(item: DeliveryGradeDialogUi) {
            bindDeliveryOption(item)
        }
    }
}

/*
 * Renders the cart's cooking-delay row for an EasyAdapter list. The controller creates a Holder,
 * which sends a debounced click on the whole row to the supplied callback. On each bind, the
 * Holder builds a label, a space and a tinted value. The value is either the chosen time or the
 * "as soon as possible" text. The item itself serves as its id, and the view type comes from a
 * hash of the class's simple name.
 */
package ru.welnonix.feature.cartV2.controllers.cooking_delay

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.extensions.getFormattedString
import app.extensions.getString
import ru.welnonix.databinding.ItemCartCookingDelayBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayItem
import ru.welnonix.util.extension.appendSpace
import ru.welnonix.util.extension.expandHitArea
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class CookingDelayItemController(
    private val onClick: () -> Unit
) : BindableItemController<CookingDelayItem, CookingDelayItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<CookingDelayItem>(parent, R.layout.item_cart_cooking_delay) {

        private val binding by viewBinding(ItemCartCookingDelayBinding::bind)

        init {
            // The listener is set once in init rather than in bind, because holders are reused
            // across binds. It is attached to the root, so a tap anywhere on the row triggers
            // onClick.
            binding.root.setOnClickListenerWithDebounce { onClick() }
            binding.itemCookingDelayChangeBtn.expandHitArea(binding.root)
        }

        override fun bind(data: CookingDelayItem) {
            binding.secondText.text = buildSpannedString {
                append(getString(R.string.label_cooking_time))
                appendSpace()
                // Only the value part gets colorOnSurfaceVariant. The label and the space keep the
                // text view's own color.
                inSpans(ForegroundColorSpan(itemView.context.getMaterialAttrColor(R.attr.colorOnSurfaceVariant))) {
                    append(
                        when (data) {
                            is CookingDelayItem.Time -> data.time
                            // None and Empty both fall back to the ASAP text, so only Time shows a
                            // concrete value. Any new CookingDelayItem case has to be handled in
                            // this when.
                            CookingDelayItem.None, CookingDelayItem.Empty -> getString(R.string.cart_cooking_delay_time_asap)
                        }
                    )
                }
            }
        }
    }

    /**
     * Returning the item makes the adapter match items by the item's equality, so two equal Time
     * values count as the same entry.
     */
    override fun getItemId(data: CookingDelayItem): CookingDelayItem {
        return data
    }

    companion object {
        /**
         * The public viewType getter exposes the same number that viewType() returns, so other
         * code can match rows of this type.
         */
        private val viewTypeId = CookingDelayItemController::class.java.simpleName.hashCode()
        val viewType: Int get() = viewTypeId
    }

    override fun viewType(): Int {
        return viewTypeId
    }
}

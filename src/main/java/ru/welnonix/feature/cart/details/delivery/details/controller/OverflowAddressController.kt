/*
 * Shows a fixed list row whose message comes from a string resource given to the controller. The
 * row carries no item data, so there is nothing to rebind.
 */
package ru.welnonix.feature.cart.details.delivery.details.controller

import android.view.ViewGroup
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.welnonix.databinding.CartThreeStepDeliveryAddressLimitItemBinding
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class OverflowAddressController(
    @StringRes private val descriptionTextRes: Int
) : NoDataItemController<OverflowAddressController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent, descriptionTextRes)
    }

    inner class Holder(
        parent: ViewGroup,
        @StringRes private val descriptionTextRes: Int
    ) : BaseViewHolder(parent, R.layout.cart_three_step_delivery_address_limit_item) {

        private val itemBinding by viewBinding(CartThreeStepDeliveryAddressLimitItemBinding::bind)

        init {
            // The text is set once, when the holder is created, since this row has no bind step.
            itemBinding.title.text = itemView.context.getText(descriptionTextRes)
        }
    }
}

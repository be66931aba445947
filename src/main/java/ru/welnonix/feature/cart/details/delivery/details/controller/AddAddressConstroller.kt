/*
 * Adapter controller for an item-free row that runs a callback when tapped. createViewHolder
 * passes the callback to each new Holder, and that Holder attaches the click listener when it is
 * built.
 */
package ru.welnonix.feature.cart.details.delivery.details.controller

import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.CartThreeStepDeliveryAddAddressItemBinding
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class AddAddressConstroller(private val onAddAddress: () -> Unit) : NoDataItemController<AddAddressConstroller.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent, onAddAddress)

    /**
     * In init, the constructor parameter onAddAddress shadows the controller's property.
     */
    inner class Holder(parent: ViewGroup, onAddAddress: () -> Unit) : BaseViewHolder(
        parent,
        R.layout.cart_three_step_delivery_add_address_item
    ) {
        // Binding comes from the holder's itemView. Reading it in init binds it immediately.
        private val itemBinding by viewBinding { holder -> CartThreeStepDeliveryAddAddressItemBinding.bind(holder.itemView) }

        init {
            itemBinding.root.setOnClickListener {
                onAddAddress()
            }
        }
    }
}

/*
 * Binds one delivery address row of a RecyclerView and forwards its taps to the CartListener. The
 * click listeners are set once in init and read the lateinit deliveryItem, which bind replaces
 * each time the row is reused, so bind must run before any tap reaches the row.
 */
package ru.welnonix.feature.cart.details.delivery.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cart.CartListener
import databinding.CartDeliveryAddressBinding
import ru.welnonix.feature.cart.details.delivery.list_creator.DeliveryListItem

class CartDeliveryAddressViewHolder(itemView: View, private val cartListener: CartListener) : RecyclerView.ViewHolder(itemView) {
    private lateinit var deliveryItem: DeliveryListItem.Address
    private val viewBinding = CartDeliveryAddressBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            // Taps on an inactive address, or on the one already selected, are ignored, so the
            // listener only hears real changes of selection.
            if (deliveryItem.address.isActive && !deliveryItem.isSelected) {
                cartListener.onAddressSelected(deliveryItem.address)
            }
        }
        viewBinding.edit.setOnClickListener {
            // An address without an id gets no edit callback.
            deliveryItem.address.id?.let { id -> cartListener.onEditAddress(id) }
        }
        viewBinding.deleteIcon.setOnClickListener {
            // This is checked here as well as hidden in bind; isDeletable is false when the list
            // holds a single address.
            if (deliveryItem.isDeletable) {
                cartListener.onDeleteAddress(deliveryItem.address)
            }
        }
    }

    private fun renderAddressTitle() {
        viewBinding.addressText.text = deliveryItem.address.fullAddress
        viewBinding.addressText.isEnabled = deliveryItem.address.isActive
        // The text colour comes from one of two colour resources, chosen by whether the address is
        // active.
        viewBinding.addressText.setTextColor(
                ContextCompat.getColor(itemView.context, if (deliveryItem.address.isActive) 2131100458 else 2131100397)
        )
    }

    private fun renderSelectorView() {
        viewBinding.selectView.isEnabled = deliveryItem.address.isActive
        viewBinding.selectView.isSelected = deliveryItem.isSelected
    }

    fun bind(deliveryItem: DeliveryListItem.Address) {
        this.deliveryItem = deliveryItem

        renderSelectorView()
        renderAddressTitle()

        viewBinding.deleteIcon.visibility = if (deliveryItem.isDeletable) View.VISIBLE else View.GONE
        viewBinding.deliveryAddressNotAvailable.visibility = if (deliveryItem.address.isInactive) View.VISIBLE else View.GONE
    }
}

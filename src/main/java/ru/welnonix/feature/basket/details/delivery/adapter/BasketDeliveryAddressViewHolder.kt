/*
 * Renders one delivery address row in a RecyclerView and forwards taps to a BasketAddressListener.
 * Click handlers are set once in init but read the lateinit deliveryItem when tapped, so bind must
 * run before any tap, and a recycled holder always acts on the item it was last bound to. Each
 * bind replaces the item and redraws the selector, title, delete icon and "not available" label.
 */
package ru.welnonix.feature.basket.details.delivery.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.ItemDeliveryAddressBinding
import listener.BasketAddressListener
import ru.welnonix.feature.basket.details.delivery.list_creator.DeliveryListItem

class BasketDeliveryAddressViewHolder(
    itemView: View,
    private val basketListener: BasketAddressListener,
) : RecyclerView.ViewHolder(itemView) {

    private val viewBinding: ItemDeliveryAddressBinding = ItemDeliveryAddressBinding.bind(itemView)
    /**
     * Assigned only in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deliveryItem: DeliveryListItem.AddressItem

    init {
        itemView.setOnClickListener {
            // Taps on an inactive address or on the already selected one send nothing, so the
            // listener only hears real selection changes.
            if (!deliveryItem.address.isActive || deliveryItem.isSelected) return@setOnClickListener
            basketListener.onAddressSelected(deliveryItem.address)
        }

        viewBinding.editButton.setOnClickListener {
            // An address without an id cannot be edited, so the tap is dropped.
            deliveryItem.address.id?.let { addressId ->
                basketListener.onEditAddress(addressId)
            }
        }

        viewBinding.deleteIcon.setOnClickListener {
            // Checked again here even though bind hides the icon for non-deletable items.
            if (!deliveryItem.isDeletable) return@setOnClickListener

            basketListener.onDeleteAddress(deliveryItem.address)
        }
    }

    private fun renderAddressTitle() {
        viewBinding.addressTitle.text = deliveryItem.address.fullAddress
        // Inactive addresses get a disabled title and the light gray color below instead of the
        // near-black one.
        viewBinding.addressTitle.isEnabled = deliveryItem.address.isActive
        viewBinding.addressTitle.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (deliveryItem.address.isActive) {
                    ru.welnonix.core_ui.R.color.almostBlackColor
                } else {
                    ru.welnonix.core_ui.R.color.superLightGray
                },
            )
        )
    }

    private fun renderSelectorView() {
        viewBinding.selector.isEnabled = deliveryItem.address.isActive
        viewBinding.selector.isSelected = deliveryItem.isSelected
    }

    fun bind(deliveryItem: DeliveryListItem.AddressItem) {
        this.deliveryItem = deliveryItem

        renderSelectorView()
        renderAddressTitle()
        viewBinding.deleteIcon.visibility = if (deliveryItem.isDeletable) View.VISIBLE else View.GONE
        // Uses isInactive, a property separate from the isActive checked elsewhere in this holder.
        viewBinding.deliveryAddressNotAvailable.visibility = if (deliveryItem.address.isInactive) View.VISIBLE else View.GONE
    }
}

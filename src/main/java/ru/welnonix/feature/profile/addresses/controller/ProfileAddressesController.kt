/*
 * Renders one saved delivery address per list row and sends the row's edit and delete clicks to
 * the two constructor callbacks. The adapter stores items as Any, so each entry point casts them
 * to UserDeliveryAddressPresentation. getItemId supplies the address id as the row's identity. The
 * Holder shows the title, toggles the inactive-time label and the delete button, and rebinds both
 * click handlers on every bind.
 */
package ru.welnonix.feature.profile.addresses.controller

import ru.welnonix.databinding.ItemProfileDeliveryAddressBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class ProfileAddressesController(
    private val onEditAddressClick: (address: UserDeliveryAddressPresentation) -> Unit,
    private val onDeleteAddressClick: (address: UserDeliveryAddressPresentation) -> Unit)
    : BindableItemController<Any, ProfileAddressesController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    protected fun getAddressId(data: UserDeliveryAddressPresentation): Long? {
        return data.id
    }

    /**
     * Any item that is not a UserDeliveryAddressPresentation fails this cast with a
     * ClassCastException. An address with a null id yields a null item id.
     */
    override fun getItemId(data: Any): Any? {
        return getAddressId(data as UserDeliveryAddressPresentation)
    }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<Any>(parent, R.layout.item_profile_delivery_address) {
        private val binding by viewBinding(ItemProfileDeliveryAddressBinding::bind)

        private fun onEditClick(controller: ProfileAddressesController, address: UserDeliveryAddressPresentation) {
            controller.onEditAddressClick(address)
        }

        private fun onDeleteClick(address: UserDeliveryAddressPresentation, controller: ProfileAddressesController) {
            // The canDelete check is repeated here even though bind already hides the delete
            // button when canDelete is false, so the callback never fires for an undeletable
            // address.
            if (address.canDelete){
                controller.onDeleteAddressClick(address)
            }
        }

        override fun bind(data: Any) {
            bind(data as UserDeliveryAddressPresentation)
        }

        /**
         * Handlers are set again on every bind and capture the current address. A recycled holder
         * therefore reports the item it now shows, not an earlier one. Unlike the empty-state row,
         * no debounce interval is passed here.
         */
        fun bind(address: UserDeliveryAddressPresentation) {
            binding.editProfileAddressTitle.text = address.title

            binding.deliveryAddressTime.isVisible = address.isInactive

            binding.editProfileAddressDelete.isVisible = address.canDelete

            binding.editProfileAddressEdit.setOnClickListenerWithDebounce {
                onEditClick(this@ProfileAddressesController, address)
            }
            binding.editProfileAddressDelete.setOnClickListenerWithDebounce {
                onDeleteClick(address, this@ProfileAddressesController)
            }
        }
    }
}

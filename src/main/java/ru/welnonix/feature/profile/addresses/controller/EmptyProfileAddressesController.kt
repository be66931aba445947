/*
 * Builds the empty-state row of the profile delivery address list. The controller creates a Holder
 * that inflates the empty-state layout and wires its add-address button to the onAddAddressClick
 * callback.
 */
package ru.welnonix.feature.profile.addresses.controller

import ru.welnonix.databinding.ItemProfileDeliveryAddressEmptyStateBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class EmptyProfileAddressesController(
    private val onAddAddressClick: () -> Unit,
    private val debounceInterval: Int
): NoDataItemController<EmptyProfileAddressesController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    inner class Holder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_profile_delivery_address_empty_state) {
        private val binding by viewBinding(ItemProfileDeliveryAddressEmptyStateBinding::bind)

        /**
         * The click is wired once, in init, because this row has no data to bind. Clicks go
         * through setOnClickListenerWithDebounce with the constructor's debounceInterval.
         */
        init {
            binding.addAddressEmptyBtn.setOnClickListenerWithDebounce(debounceInterval) {
                onAddAddressClick()
            }
        }

    }
}

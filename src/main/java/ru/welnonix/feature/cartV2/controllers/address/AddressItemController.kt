/*
 * Adapter item controller that renders one cart address row for any AddressModel subtype, together
 * with a LoadState used as the second bound value. The item id, view type, view filling and click
 * handling all come from the single AddressDelegate given to the controller, which passes it to
 * every Holder it creates. Holder implements AddressDelegate by Kotlin delegation, so its fill
 * calls go straight to that delegate. Click listeners are set once in init and read the data saved
 * by the latest bind.
 */
package ru.welnonix.feature.cartV2.controllers.address

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder
import app.result.LoadState as OrderCheckUiState
import ru.welnonix.R
import ru.welnonix.databinding.ItemCartAddressBinding
import ru.welnonix.feature.cartV2.controllers.address.delegate.AddressDelegate
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController

class AddressItemController<T : AddressModel>(
    private val fillDelegate: AddressDelegate<T>,
) : DoubleBindableItemController<T, OrderCheckUiState, AddressItemController.Holder<T>>() {

    /**
     * The id comes only from the delegate and ignores both data and state, so every item of this
     * controller gets the same id.
     */
    override fun getItemId(data: T, orderCheckUiState: OrderCheckUiState): String {
        return fillDelegate.getId()
    }

    override fun createViewHolder(parent: ViewGroup): Holder<T> {
        return Holder(parent, fillDelegate)
    }

    override fun viewType(): Int {
        return fillDelegate.viewType()
    }

    class Holder<T : AddressModel>(
        parent: ViewGroup,
        fillDelegate: AddressDelegate<T>,
    ) : DoubleBindableViewHolder<T, OrderCheckUiState>(parent, R.layout.item_cart_address),
        AddressDelegate<T> by fillDelegate {

        /**
         * Null until the first bind, so earlier clicks do nothing; after that, clicks act on the
         * most recently bound item.
         */
        private var data: T? = null
        private val itemBinding by viewBinding(ItemCartAddressBinding::bind)

        init {
            itemBinding.container.setOnClickListener {
                data?.let { fillDelegate.onAddressClick(it) }
            }
            itemBinding.deliveryHelperLayout.setOnClickListener {
                data?.let { fillDelegate.onDeliveryHelperClick(it) }
            }
        }

        override fun bind(data: T, orderCheckUiState: OrderCheckUiState) {
            this.data = data

            fillTitle(itemBinding.titleTv)
            fillAddress(itemBinding.addressTv, data)
            fillExtraInformation(itemBinding.extraInfoTv, data)
            fillDeliveryHelper(itemBinding.deliveryHelperLayout, data, orderCheckUiState)
        }
    }
}

/*
 * Renders a delivery address: title, address text, a price or minimum-order line, and a helper
 * area for the delivery time. Address clicks go to the constructor callback, and the clicked model
 * is ignored. The helper area follows the order-check load state.
 */
package ru.welnonix.feature.cartV2.controllers.address.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.result.LoadState
import app.ui.binding.ShimmerFrameBinding
import app.ui.binding.TitleRowBinding
import com.google.android.material.textview.MaterialTextView
import ru.welnonix.R
import ru.welnonix.feature.cartV2.controllers.address.AddressModel
import ru.welnonix.util.extension.getMaterialAttrColor

class DeliveryAddressDelegate(
    private val onAddressClick: () -> Unit
) : AddressDelegate<AddressModel.Delivery> {

    /**
     * The view type and the id both come from the class hash, so every instance of this delegate
     * shares them.
     */
    override fun viewType(): Int = DeliveryAddressDelegate::class.java.hashCode()
    override fun getId(): String = DeliveryAddressDelegate::class.java.hashCode().toString()

    override fun onAddressClick(address: AddressModel.Delivery) {
        onAddressClick.invoke()
    }
    override fun fillTitle(view: MaterialTextView) {
        view.text = view.context.getString(R.string.cart_v2_title_delivery)
    }

    override fun fillAddress(view: MaterialTextView, address: AddressModel.Delivery) {
        view.text = address.address
    }

    override fun fillExtraInformation(view: MaterialTextView, address: AddressModel.Delivery) {

        // Unauthorized users always see the price info. Authorized users see it only when the
        // address is available and not menu-blocked. For example, an authorized user with an
        // unavailable address gets the minimum-order warning in the error colour.
        val text = if ((address.isAvailable && address.isBlockedByMenuCheck.not()) || address.isAuthorized.not()) {
            address.deliveryPriceInfo
        } else {
            view.context.getString(R.string.cart_v2_label_minimal_order_summ_not_reached)
        }

        val infoTextColorAttr = if ((address.isAvailable && address.isBlockedByMenuCheck.not()) || address.isAuthorized.not()) {
            R.attr.colorProgressBar
        } else {
            R.attr.colorError
        }

        val infoTextColor = view.context.getMaterialAttrColor(infoTextColorAttr)

        // An empty price comment hides the line instead of leaving a blank row.
        view.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE

        view.text = text
        view.setTextColor(infoTextColor)
    }

    override fun fillDeliveryHelper(group: ViewGroup, address: AddressModel.Delivery, orderCheckUiState: LoadState) {
        // Clearing first keeps repeated binds from stacking rows. Loading shows a shimmer, while
        // Error or an empty delivery time leaves the area empty.
        group.removeAllViews()

        if (orderCheckUiState is LoadState.Loading) {
            val binding = ShimmerFrameBinding.inflate(LayoutInflater.from(group.context))
            val content = binding.root
            group.addView(content)
        } else if (address.deliveryTime.isNotEmpty() && orderCheckUiState !is LoadState.Error) {
            val binding = TitleRowBinding.inflate(LayoutInflater.from(group.context))
            val content = binding.root
            group.addView(content)

            binding.textView.text = address.deliveryTime
        }
    }
}

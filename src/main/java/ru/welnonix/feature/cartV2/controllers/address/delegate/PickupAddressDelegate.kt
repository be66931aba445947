/*
 * Renders a pickup restaurant: title, name, a status or hours line, and a helper area. Address
 * clicks and helper clicks go to constructor callbacks. The helper click passes the model's
 * current coordinates and the restaurant's coordinates to the route callback. For an open,
 * available restaurant, buildExtraInfoText builds the status line as the working hours followed by
 * an optional map pin and distance.
 */
package ru.welnonix.feature.cartV2.controllers.address.delegate

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import extensions.dpToPxRounded
import app.result.LoadState
import app.ui.binding.TextItemBinding
import com.google.android.material.textview.MaterialTextView
import ru.welnonix.R
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.feature.cartV2.controllers.address.AddressModel
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.getBitmap

class PickupAddressDelegate(
    private val onAddressClick: () -> Unit,
    private val onBuildRouteClick: (currentCoordinates: Coordinates, restaurantCoordinates: Coordinates?) -> Unit
) : AddressDelegate<AddressModel.Pickup> {

    override fun viewType(): Int = PickupAddressDelegate::class.java.hashCode()
    override fun getId(): String = PickupAddressDelegate::class.java.hashCode().toString()

    override fun onAddressClick(address: AddressModel.Pickup) {
        onAddressClick.invoke()
    }

    override fun onDeliveryHelperClick(address: AddressModel.Pickup) {
        onBuildRouteClick.invoke(address.currentCoordinates, address.pickupCoordinates)
    }

    override fun fillTitle(view: MaterialTextView) {
        view.text = view.context.getString(R.string.address_view_pickup_text)
    }

    override fun fillAddress(view: MaterialTextView, address: AddressModel.Pickup) {
        view.text = address.address
    }

    override fun fillExtraInformation(view: MaterialTextView, address: AddressModel.Pickup) {
        // Closed takes precedence: a closed restaurant shows its work time even if it is also
        // unavailable. toPickupItem fills that work time with the opening time only.
        val text = if (address.isOpened.not()) {
            address.workTime
        } else if (address.isAvailable.not() || address.isBlockedByMenuCheck) {
            view.context.getString(R.string.cart_v2_label_no_available_products)
        } else {
            val context = view.context
            context.buildExtraInfoText(address)
        }

        // Any one of closed, unavailable or menu-blocked switches to the error colour, so a closed
        // restaurant's hours are shown in it too.
        val infoTextColorAttr = if (address.isAvailable.not() || address.isOpened.not() || address.isBlockedByMenuCheck) {
            R.attr.colorError
        } else {
            R.attr.colorProgressBar
        }
        val infoTextColor = view.context.getMaterialAttrColor(infoTextColorAttr)

        view.text = text
        view.setTextColor(infoTextColor)
    }

    override fun fillDeliveryHelper(group: ViewGroup, address: AddressModel.Pickup, orderCheckUiState: LoadState) {
        // The helper is rebuilt on every bind and ignores orderCheckUiState, so it looks the same
        // while the order check loads or fails.
        group.removeAllViews()

        val binding = TextItemBinding.inflate(LayoutInflater.from(group.context))
        val content = binding.root
        group.addView(content)
    }

    private fun Context.buildExtraInfoText(address: AddressModel.Pickup): SpannedString {
        val text = SpannableStringBuilder()
        text.append(address.workTime)

        // Without a location only the work time is shown; with one, three spaces separate it from
        // the pin.
        if (address.isLocationAvailable) {
            text.append("   ")

            val pinWidth = 16.dpToPxRounded()
            val pinHeight = 16.dpToPxRounded()
            val pinColor = getMaterialAttrColor(R.attr.colorOnSurface)
            val pinDrawable = getBitmap(R.drawable.ic_info_location_map_small, pinColor, pinWidth, pinHeight)
            pinDrawable?.apply {
                // The pin image replaces the distance text it spans; the distance is then shown after it
                val imageSpan = ImageSpan(this@buildExtraInfoText, this)
                val start: Int = text.length
                text.append(address.distance)
                text.setSpan(imageSpan, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // If the bitmap could not be built, only this plain distance follows the gap.
            text.append(address.distance)
        }

        return SpannedString(text)
    }
}

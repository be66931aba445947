package ru.welnonix.feature.menu.list.popup

import android.os.Bundle

/**
 * Arguments of [DeliveryOfferDetailsSlideDownDialog]: the offer's texts and picture, and whether a
 * delivery address is already selected. Missing entries read as empty texts and no address.
 */
class DeliveryOfferDetailsArgs(arguments: Bundle?) {

    val title: String = arguments?.getString(KEY_TITLE).orEmpty()
    val description: String = arguments?.getString(KEY_DESCRIPTION).orEmpty()
    val imageUrl: String = arguments?.getString(KEY_IMAGE_URL).orEmpty()
    val isAddressSelected: Boolean = arguments?.getBoolean(KEY_IS_ADDRESS_SELECTED) ?: false

    companion object {
        private const val KEY_TITLE = "delivery_offer_details_title"
        private const val KEY_DESCRIPTION = "delivery_offer_details_description"
        private const val KEY_IMAGE_URL = "delivery_offer_details_image_url"
        private const val KEY_IS_ADDRESS_SELECTED = "delivery_offer_details_is_address_selected"
    }
}

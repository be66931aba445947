/*
 * Defines the per-kind contract for choosing a view type and filling the title, address,
 * extra-information and helper views of one AddressModel subtype.
 */
package ru.welnonix.feature.cartV2.controllers.address.delegate

import android.view.ViewGroup
import app.result.LoadState
import com.google.android.material.textview.MaterialTextView
import ru.welnonix.feature.cartV2.controllers.address.AddressModel

interface AddressDelegate<T : AddressModel> {
    fun viewType(): Int

    fun onAddressClick(address: T)
    /**
     * No-op by default; only the pickup delegate overrides it.
     */
    fun onDeliveryHelperClick(address: T) {}

    fun fillTitle(view: MaterialTextView)
    fun fillAddress(view: MaterialTextView, address: T)
    fun fillExtraInformation(view: MaterialTextView, address: T)
    fun fillDeliveryHelper(group: ViewGroup, address: T, orderCheckUiState: LoadState)

    fun getId(): String
}

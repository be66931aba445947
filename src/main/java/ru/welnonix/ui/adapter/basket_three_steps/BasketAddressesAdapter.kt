/*
 * Keeps its own copy of the addresses and the index of the selected one. setAddresses fills both,
 * at construction and again in updateData, and the view holder moves the index on taps. Selection
 * is reported through AddressActionListener: a fallback pick goes to onDefaultAddressSelected, a
 * user tap to onAddressSelected, and the pencil to onEditAddressClick. setAddresses runs from init
 * and may call the listener there, so the listener must be ready to receive calls before the
 * constructor returns.
 */
package ru.welnonix.ui.adapter.basket_three_steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * Delivery addresses of the basket's delivery step. A tap selects an address, the pencil opens it
 * for editing. Addresses with status 2 are deactivated: shown, but neither selectable nor
 * preselected.
 */
class BasketAddressesAdapter(
    addresses: List<UserDeliveryAddress>,
    defaultAddress: UserDeliveryAddress?,
    private val listener: AddressActionListener
) : RecyclerView.Adapter<BasketAddressesAdapter.AddressViewHolder>() {

    interface AddressActionListener {
        fun onEditAddressClick(addressId: Long)

        fun onAddressSelected(address: UserDeliveryAddress)

        fun onDefaultAddressSelected(address: UserDeliveryAddress)
    }

    /**
     * A private copy, so later changes to the caller's list do not reach the rows until updateData
     * is called.
     */
    private val addresses = ArrayList<UserDeliveryAddress>()

    /**
     * Index into addresses; -1 means no address is selected.
     */
    var selectedItem: Int = -1
        private set

    init {
        setAddresses(addresses, defaultAddress)
    }

    fun hasActiveAddress(): Boolean = selectedItem >= 0

    /**
     * Replaces the list and the preselected address without recreating the adapter.
     */
    fun updateData(addresses: List<UserDeliveryAddress>, defaultAddress: UserDeliveryAddress?) {
        setAddresses(addresses, defaultAddress)
        // A full refresh, because both the rows and the selected index may have changed.
        notifyDataSetChanged()
    }

    /**
     * Without a usable default the last selectable address is taken and reported as the default.
     */
    private fun setAddresses(addresses: List<UserDeliveryAddress>, defaultAddress: UserDeliveryAddress?) {
        this.addresses.clear()
        this.addresses.addAll(addresses)
        // A null default, or one that is deactivated, falls back to the last active address. For
        // example, statuses [1, 2, 1, 2] give index 2. If the list is empty or every address is
        // deactivated, indexOfLast gives -1 and nothing is reported.
        if (defaultAddress == null || defaultAddress.status == DEACTIVATED_STATUS) {
            selectedItem = this.addresses.indexOfLast { it.status != DEACTIVATED_STATUS }
            if (selectedItem >= 0) {
                listener.onDefaultAddressSelected(this.addresses[selectedItem])
            }
        } else {
            // indexOf compares with equals. A default that is not in the list leaves -1, so no row
            // is highlighted and hasActiveAddress is false. This branch never calls
            // onDefaultAddressSelected.
            selectedItem = this.addresses.indexOf(defaultAddress)
        }
    }

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_line_address, parent, false))

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(addresses[position], position)
    }

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val addressText: TextView = itemView.findViewById(R.id.address_text_view)
        private val iconImage: ImageView = itemView.findViewById(R.id.point_icon_image_view)
        private val deactivatedText: TextView = itemView.findViewById(R.id.deactivated_address_text_view)
        private val editButton: ImageView = itemView.findViewById(R.id.edit_address_button)

        fun bind(address: UserDeliveryAddress, position: Int) {
            val isActive = address.status != DEACTIVATED_STATUS
            // Each rebind puts the highlight on the row whose index equals selectedItem, so a
            // refresh moves it.
            itemView.isSelected = position == selectedItem
            addressText.text = address.title
            addressText.isEnabled = isActive
            iconImage.isEnabled = isActive
            deactivatedText.visibility = if (isActive) View.GONE else View.VISIBLE

            itemView.setOnClickListener {
                // Deactivated rows and the row already selected ignore taps.
                if (!isActive || selectedItem == position) return@setOnClickListener
                selectedItem = position
                listener.onAddressSelected(address)
                // A full refresh is needed so the previously selected row loses its highlight and
                // the new one gains it.
                notifyDataSetChanged()
            }
            // Addresses without an id get no pencil, since onEditAddressClick needs an id to open.
            editButton.visibility = if (address.id != null) View.VISIBLE else View.GONE
            editButton.setOnClickListener { address.id?.let(listener::onEditAddressClick) }
        }
    }

    private companion object {
        const val DEACTIVATED_STATUS = 2
    }
}

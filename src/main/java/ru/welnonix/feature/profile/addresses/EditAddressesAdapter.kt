/*
 * Lists delivery addresses in a RecyclerView with edit and delete buttons on each row, passing
 * their clicks to AddressActionListener. The adapter works on the caller's own mutable list, so
 * removeAddress changes that list too. It removes the entry, notifies the removed position, and
 * calls onAddressesEmpty when nothing is left.
 */
package ru.welnonix.feature.profile.addresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.databinding.ItemDeliveryAddressBinding
import ru.welnonix.R
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.util.extension.setClickAction

class EditAddressesAdapter(
    private val addresses: MutableList<UserDeliveryAddressPresentation>,
    private val listener: AddressActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AddressActionListener {
        fun onEditAddressClick(address: UserDeliveryAddressPresentation)
        fun onDeleteAddressClick(address: UserDeliveryAddressPresentation)
        fun onAddressesEmpty()
    }

    class ProfileDeliveryAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemDeliveryAddressBinding.bind(itemView)

        fun bind(
            addressPresentation: UserDeliveryAddressPresentation,
            listener: AddressActionListener
        ) = with(binding) {

            editProfileAddressAddressName.text = addressPresentation.title
            // The deliveryAddressTime view shows only for inactive addresses. Setting GONE in the
            // else branch matters because a recycled row may still be VISIBLE from an earlier
            // inactive address.
            deliveryAddressTime.visibility = if (addressPresentation.isInactive) View.VISIBLE else View.GONE

            editProfileAddressEdit.setClickAction {
                listener.onEditAddressClick(addressPresentation)
            }

            editProfileAddressDelete.setClickAction {
                listener.onDeleteAddressClick(addressPresentation)
            }
        }
    }

    fun removeAddress(address: UserDeliveryAddressPresentation) {
        // indexOf matches by equals and takes the first match. If the address is absent it returns
        // -1, and removeAt then throws IndexOutOfBoundsException.
        val position = addresses.indexOf(address)
        addresses.removeAt(position)
        notifyItemRemoved(position)
        // Checked after the removal, so the callback fires only when the last row goes.
        if (addresses.isEmpty()) {
            listener.onAddressesEmpty()
        }
    }

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_delivery_address,
            parent,
            false
        )
        return ProfileDeliveryAddressViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ProfileDeliveryAddressViewHolder)?.bind(
            addresses[position],
            listener,
        )
    }
}

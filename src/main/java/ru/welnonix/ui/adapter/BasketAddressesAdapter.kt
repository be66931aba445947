/*
 * Lists delivery addresses in a RecyclerView and tracks one selected position in selectedItem. The
 * init block picks the starting selection and reports a fallback choice through
 * onDefaultAddressSelected. Each AddressViewHolder marks itself selected when its bound position
 * equals selectedItem. A click on a selectable row stores that row's position, calls
 * onAddressSelected and rebinds every row so the old highlight clears.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

class BasketAddressesAdapter(
    private val addresses: List<UserDeliveryAddress>,
    selectedAddress: UserDeliveryAddress?,
    private val listener: AddressSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is selected; this also happens when selectedAddress is not in the list,
     * since indexOf returns -1.
     */
    var selectedItem: Int = -1

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is AddressViewHolder) {
            holder.bind(addresses[position], position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val frontView = LayoutInflater.from(parent.context).inflate(R.layout.list_line_address, parent, false)
        return AddressViewHolder(frontView)
    }

    /**
     * False when selectedItem is -1, e.g. when every address has status 2 or the list is empty.
     */
    fun hasActiveAddress(): Boolean = selectedItem >= 0

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var address: UserDeliveryAddress
        private var selectedPosition: Int = -1

        init {
            itemView.setOnClickListener {
                // Rows with status 2 ignore clicks, and so does the row already selected, so the
                // listener is not told twice.
                if (address.status == 2 || selectedItem == selectedPosition) return@setOnClickListener

                selectedItem = selectedPosition
                listener.onAddressSelected(address)

                // Rebinds all rows because the position of the previously selected row is not
                // kept.
                notifyDataSetChanged()
            }
        }

        fun bind(address: UserDeliveryAddress, selectedPosition: Int) {
            this.address = address
            this.selectedPosition = selectedPosition

            itemView.isSelected = this.selectedPosition == selectedItem

            val addressText = itemView.findViewById<View>(R.id.address_text_view) as TextView
            val iconImage = itemView.findViewById<View>(R.id.point_icon_image_view) as View

            addressText.text = address.title
            addressText.isEnabled = address.status != 2 //TODO Должен ли быть такой статус?
            iconImage.isEnabled = address.status != 2

            (itemView.findViewById<View>(R.id.deactivated_address_text_view) as TextView).visibility = if (address.status == 2) View.VISIBLE else View.GONE
        }
    }

    init {
        // Addresses with status 2 can't be selected; fall back to the last selectable one.
        if (selectedAddress == null || selectedAddress.status == 2) {
            // Walks backwards from the last address: for statuses [1, 2, 2] it stops at index 0,
            // and for an empty or all-status-2 list i ends at -1 and no default is reported.
            var i = addresses.size - 1
            while (i >= 0 && addresses[i].status == 2) {
                --i
            }
            if (i >= 0) {
                listener.onDefaultAddressSelected(addresses[i])
            }
            selectedItem = i
        } else {
            selectedItem = addresses.indexOf(selectedAddress)
        }
    }

    interface AddressSelectionListener {
        fun onAddressSelected(address: UserDeliveryAddress)
        fun onDefaultAddressSelected(address: UserDeliveryAddress)
    }
}

/*
 * Lists the user's saved delivery addresses with their opening times and edit and delete buttons.
 * The adapter works on the caller's mutable list directly, so deleteItem changes that list and
 * animates the removed row. Clicks in each row go to the listener together with that row's
 * address, and the listener hears onAddressesEmpty once the last address is removed.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.welnonix.R
import ru.welnonix.mvp.UserDeliveryAddressPresentation

class EditAddressesAdapter(
    private val addresses: MutableList<UserDeliveryAddressPresentation>,
    private val listener: AddressActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A delete click only reports the address; the row stays until deleteItem is called.
     */
    interface AddressActionListener {
        fun onAddressEdit(address: UserDeliveryAddressPresentation)
        fun onAddressDelete(address: UserDeliveryAddressPresentation)
        fun onAddressesEmpty()
    }

    /**
     * The address must be in the list, because indexOf returns -1 for an absent one and removeAt
     * throws on that; with equal entries the first is removed.
     */
    fun deleteItem(address: UserDeliveryAddressPresentation) {
        val index = addresses.indexOf(address)

        addresses.removeAt(index)
        notifyItemRemoved(index)

        // Checked after the removal, so it fires when the last address goes: one address left,
        // deleted, size 0, onAddressesEmpty.
        if (addresses.isEmpty()) {
            listener.onAddressesEmpty()
        }
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is ever created, so this check always passes.
        if (holder is ProfileDeliveryAddressViewHolder) {
            holder.bind(addresses[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //Configure item
        val contactView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_delivery_address, parent, false)
        //Return item
        return ProfileDeliveryAddressViewHolder(contactView)
    }

    class ProfileDeliveryAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val validOpenTimeColor = ContextCompat.getColor(itemView.context, R.color.profile_addresses_time_open)

        private val notValidOpenTimeColor = ContextCompat.getColor(itemView.context, R.color.profile_addresses_time_close)

        fun bind(addressPresentation: UserDeliveryAddressPresentation, listener: AddressActionListener) {
            //Bind to view
            itemView.findViewById<TextView>(R.id.item_profile_delivery_address_title).text = addressPresentation.title
            // The colour depends only on isActive, whatever text the branch below sets.
            itemView.findViewById<TextView>(R.id.deliveryAddressTime).setTextColor(
                if ((addressPresentation.isActive)) validOpenTimeColor else notValidOpenTimeColor
            )

            // A non-empty timetable is shown in raleway_medium. Without one, active addresses get
            // empty text and inactive ones get the closed text.
            if (addressPresentation.timeTable.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.deliveryAddressTime).text = addressPresentation.timeTable

                itemView.findViewById<TextView>(R.id.deliveryAddressTime).typeface =
                    ResourcesCompat.getFont(itemView.context, R.font.raleway_medium)
            } else {
                if ((addressPresentation.isActive)) {
                    itemView.findViewById<TextView>(R.id.deliveryAddressTime).text = ""
                } else {
                    itemView.findViewById<TextView>(R.id.deliveryAddressTime).text = itemView.context.getText(R.string.restaurant_closed)
                }
            }

            RxView.clicks(itemView.findViewById<ImageView>(R.id.edit_profile_address_edit)).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                listener.onAddressEdit(
                    addressPresentation
                )
            }

            // doOnNext runs before the observeOn switch, so the edit icon stops taking clicks
            // before the delete callback runs.
            RxView.clicks(itemView.findViewById<ImageView>(R.id.edit_profile_address_delete)).doOnNext {
                itemView.findViewById<ImageView>(R.id.edit_profile_address_edit).isClickable = false
            }.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                listener.onAddressDelete(
                    addressPresentation
                )
            }
        }
    }
}

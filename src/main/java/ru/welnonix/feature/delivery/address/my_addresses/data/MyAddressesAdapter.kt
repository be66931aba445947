/*
 * Shows addresses with their selection state in a RecyclerView and diffs each submitted list
 * through DiffCallback. Each holder keeps the address it last bound. It forwards taps on the row
 * and on the edit button, for that address, to the two callbacks given to the adapter.
 */
package ru.welnonix.feature.delivery.address.my_addresses.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.databinding.MyAddressItemBinding
import ru.welnonix.util.extension.setOnClickListenerWithDebounce as setOnClick

class MyAddressesAdapter(
    private val onItemClickListener: (SelectableAddress) -> Unit,
    private val onEditClickListener: (SelectableAddress) -> Unit,
) : ListAdapter<SelectableAddress, MyAddressesAdapter.MyAddressViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MyAddressViewHolder {
        return MyAddressViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: MyAddressViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    /**
     * The holder is inner so it can reach the adapter's two callbacks.
     */
    inner class MyAddressViewHolder(
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.my_address_item, parent, false),
    ) {

        private val binding = MyAddressItemBinding.bind(itemView)
        private var address: SelectableAddress? = null

        /**
         * Listeners are attached once per holder and read the address field at tap time, so a
         * recycled holder reports its current address. Taps before the first bind do nothing.
         */
        init {
            binding.myAddressClickableView.setOnClick {
                address?.let(onItemClickListener)
            }
            binding.myAddressEditBtn.setOnClick {
                address?.let(onEditClickListener)
            }
        }

        fun bind(address: SelectableAddress) {
            this.address = address

            binding.apply {
                myAddressTitleTv.text = address.value.title
                myAddressUnavailableTv.isVisible = address.value.isInactive
                myAddressSelectedBtn.isChecked = address.isSelected
                // isInvisible keeps the edit button's space in the row, so only the selected
                // address shows it and the row layout does not shift.
                myAddressEditBtn.isInvisible = !address.isSelected
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<SelectableAddress>() {

        override fun areContentsTheSame(oldItem: SelectableAddress, newItem: SelectableAddress): Boolean {
            return newItem == oldItem
        }

        /**
         * Selection is part of item identity here. Toggling isSelected therefore makes DiffUtil
         * treat the row as an old item removed and a new one inserted, not as a content change of
         * the same item.
         */
        override fun areItemsTheSame(oldItem: SelectableAddress, newItem: SelectableAddress): Boolean {
            return oldItem.value.id == newItem.value.id
                    && oldItem.isSelected == newItem.isSelected
        }
    }
}

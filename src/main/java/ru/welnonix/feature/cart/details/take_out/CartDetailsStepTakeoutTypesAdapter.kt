/*
 * Renders takeout order type options as selectable rows and reports taps on a row, its change text
 * or its table selector through the two constructor callbacks. ListAdapter diffs each submitted
 * list with TakeoutTypeDiffCallback, and onBindViewHolder hands the item at the position to the
 * holder. The holder stores that item, so click listeners set once when the holder is created
 * report whatever item the row shows at click time.
 */
package ru.welnonix.feature.cart.details.take_out

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.extensions.getDrawable
import app.extensions.getFormattedString
import app.extensions.getString

import takeout.TakeoutOrderTypeItem

import ru.welnonix.R
import ru.welnonix.domain.model.order.OrderPackingType

class CartDetailsStepTakeoutTypesAdapter(
    private val onItemClickListener: (TakeoutOrderTypeItem) -> Unit,
    private val onChangeClickListener: (TakeoutOrderTypeItem) -> Unit
) : ListAdapter<TakeoutOrderTypeItem, CartDetailsStepTakeoutTypesAdapter.TakeoutTypeVH>(TakeoutTypeDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TakeoutTypeVH {
        return TakeoutTypeVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cart_details_takeout_type, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TakeoutTypeVH, position: Int) {
        holder.bind(currentList[position])
    }

    inner class TakeoutTypeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned on every bind and read by the click listeners, so a click reaching a holder
         * that was never bound would throw UninitializedPropertyAccessException.
         */
        lateinit var currentItem: TakeoutOrderTypeItem

        private val name: TextView = itemView.findViewById(R.id.item_tortl_name_tv)
        private val image: ImageView = itemView.findViewById(R.id.item_tortl_image)
        private val description: TextView = itemView.findViewById(R.id.item_tortl_desc)
        private val selectTableTv: TextView = itemView.findViewById(R.id.item_select_table_tv)
        private val changeTv: TextView = itemView.findViewById(R.id.item_tortl_change_tv)
        private val parkingInfo: TextView = itemView.findViewById(R.id.item_tortl_parking_info_tv)

        init {
            // Both the change text and the table selector route to onChangeClickListener, so the
            // caller cannot tell from the callback which of the two was tapped.
            itemView.setOnClickListener { onItemClickListener(currentItem) }
            changeTv.setOnClickListener { onChangeClickListener(currentItem) }
            selectTableTv.setOnClickListener { onChangeClickListener(currentItem) }
        }

        fun bind(item: TakeoutOrderTypeItem) {
            currentItem = item
            name.text = item.name
            description.text = item.description
            // Description and parking info are hidden when empty, e.g. a description of "" has
            // length 0 and its view is gone.
            description.isVisible = item.description.length > 0
            parkingInfo.text = item.parkingInfo
            parkingInfo.isVisible = item.parkingInfo.length > 0
            changeTv.isVisible = item.canChange

            // With a table number, the plain name is replaced by a template filled with the
            // trimmed number; TRAY packing picks the origin-order template and any other packing
            // type the details template.
            if (item.hasTableNumber) {
                val nameText = getFormattedString(
                    if (item.packingType == OrderPackingType.TRAY)
                        R.string.i_accept_cart_origin_order_display_name_template else R.string.i_accept_cart_details_order_display_name_template,
                    item.tableNumber.trim()
                )
                name.text = nameText
            }

            selectTableTv.isVisible = item.canSelectTable
            // The selector's label reads as edit when a table number is present and attach
            // otherwise, while its visibility depends only on canSelectTable.
            selectTableTv.text = if (item.hasTableNumber) {
                getString(R.string.i_accept_cart_order_type_edit)
            } else {
                getString(R.string.i_accept_cart_order_type_attach)
            }
            image.setImageDrawable(getDrawable(item.imageRes))
            itemView.isSelected = item.selected
        }
    }

    private object TakeoutTypeDiffCallback : DiffUtil.ItemCallback<TakeoutOrderTypeItem>() {

        override fun areItemsTheSame(oldItem: TakeoutOrderTypeItem, newItem: TakeoutOrderTypeItem): Boolean {
            // Identity needs both id and packing type, so two items with the same id but different
            // packing types are treated as separate rows; content equality falls back to the
            // item's equals.
            return oldItem.id == newItem.id && oldItem.packingType == newItem.packingType
        }

        override fun areContentsTheSame(oldItem: TakeoutOrderTypeItem, newItem: TakeoutOrderTypeItem): Boolean {
            return oldItem == newItem
        }
    }
}

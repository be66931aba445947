/*
 * Binds each SelectableAddress to a radio-option row in a list adapter. The controller creates
 * holders and passes them its two callbacks. Each holder keeps the address it last bound, so its
 * debounced row and edit clicks report the item it currently shows. bind() sets the enabled state,
 * checked state, text color and visibility from the address's active flags and selection, so
 * inactive rows are disabled and show an unavailability hint.
 */
package ru.welnonix.feature.delivery.address.my_addresses.data

import android.view.ViewGroup

import androidx.core.view.isVisible

import app.extensions.getString2
import app.ui.binding.RadioOptionBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

import com.google.android.material.color.MaterialColors

import ru.welnonix.R
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class MyAddressesController(
    private val onItemClickListener: (SelectableAddress) -> Unit,
    private val onEditClickListener: (SelectableAddress) -> Unit,
) : BindableItemController<SelectableAddress, MyAddressesController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(
            parent = parent,
            onItemClickListener = onItemClickListener,
            onEditClickListener = onEditClickListener,
        )

    /**
     * Id the adapter uses to identify items; every address with a null id gets 0.
     */
    override fun getItemId(data: SelectableAddress): Any = data.value.id ?: 0

    inner class Holder(
        parent: ViewGroup,
        private val onItemClickListener: (SelectableAddress) -> Unit,
        private val onEditClickListener: (SelectableAddress) -> Unit,
    ) : BindableViewHolder<SelectableAddress>(parent, R.layout.item_radio_option) {

        /**
         * Null until the first bind, and the click listeners do nothing while it is null. Each
         * rebind replaces it, so a recycled row reports its current item.
         */
        private var address: SelectableAddress? = null
        private val binding = RadioOptionBinding.bind(itemView)

        init {
            binding.root.setOnClickListenerWithDebounce {
                address?.let { onItemClickListener.invoke(it) }
            }
            binding.myAddressEditBtn.setOnClickListenerWithDebounce {
                address?.let { onEditClickListener.invoke(it) }
            }
        }

        override fun bind(address: SelectableAddress) {
            this.address = address
            binding.root.isEnabled = address.value.isActive
            binding.caption.text = address.value.title
            binding.caption.isEnabled = address.value.isActive
            // An inactive address that is not selected uses the colorRequired attribute; a
            // selected inactive address keeps the onSurface color.
            binding.caption.setTextColor(
                if (address.value.isInactive && address.isSelected.not())
                    MaterialColors.getColor(binding.caption, R.attr.colorRequired)
                else
                    MaterialColors.getColor(binding.caption, R.attr.onSurface)
            )
            binding.radio.isEnabled = address.value.isActive
            binding.radio.isChecked = address.isSelected
            // The comment shows only for active addresses with non-empty text, and trailing
            // whitespace is trimmed before display.
            binding.myAddressCommentTv.isVisible = address.value.comment.isNotEmpty() && address.value.isActive
            binding.myAddressCommentTv.text = address.value.comment.trimEnd()
            binding.myAddressUnavailableTv.isVisible = address.value.isInactive
            // Falls back to the default hint when the server message has no title
            binding.myAddressUnavailableTv.text =
                address.value.deliveryInfoMessage?.title?.takeIf { it.isNotEmpty() }
                    ?: getString2(R.string.hint_address_not_available)
        }
    }

}

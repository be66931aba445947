/*
 * Renders one delivery-address row in an easyadapter list: a radio selector, the title, a
 * not-available notice and, for the selected active address, editable entrance, floor, intercom
 * and comment fields. Each Holder stores its last bound item in `data`. The listeners, set once in
 * init, read `data`, so they always act on whichever address is bound now. Edits leave through the
 * constructor callbacks, keyed by address id and carrying trimmed text. Before the first bind
 * `data` is null, so every listener does nothing.
 */
package ru.welnonix.feature.cartV2.address

import android.text.InputType
import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputLayout
import app.extensions.DisplayUnits
import ru.welnonix.util.extension.setOnTextChanged
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.removeEndIconRipple
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setEndIconSize
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setMaxLength
import ru.welnonix.databinding.CartThreeStepDeliveryAddressItemBinding
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class AddressItemController(
    private val onAddressSelected: (UserDeliveryAddress) -> Unit,
    private val onEditDeliveryAddressClick: (Long) -> Unit,
    private val onEntranceChange: (Long, String) -> Unit,
    private val onFloorChange: (Long, String) -> Unit,
    private val onIntercomChange: (Long, String) -> Unit,
    private val onCommentChange: (Long, String) -> Unit,
) : BindableItemController<AddressUiItem.AddressItem, AddressItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * The address id is the item's identity, so a row keeps its identity when the list is rebuilt.
     * The id is nullable, so an address without an id has a null identity.
     */
    override fun getItemId(data: AddressUiItem.AddressItem): Any? {
        return getAddressId(data)
    }

    protected fun getAddressId(data: AddressUiItem.AddressItem): Long? = data.address.id

    inner class Holder(
        parent: ViewGroup,
    ) : BindableViewHolder<AddressUiItem.AddressItem>(parent, R.layout.cart_three_step_delivery_address_item) {

        /**
         * This is null until bind runs. Click and text listeners check it and silently skip when
         * it is unset.
         */
        private var data: AddressUiItem.AddressItem? = null

        private val itemBinding by viewBinding(CartThreeStepDeliveryAddressItemBinding::bind)

        /**
         * The comment hint uses hintInFocus while the field is focused or holds text. It uses
         * hintNoneFocus only when the field is unfocused and empty.
         */
        private val hintInFocus: String = itemView.context.getString(R.string.whishes)
        private val hintNoneFocus: String = itemView.context.getString(R.string.whishes_optional)

        /**
         * The rule reduces to "focused or non-empty". For example, losing focus with "ring twice"
         * typed keeps hintInFocus, and losing focus with an empty field switches to hintNoneFocus.
         */
        private val commentFocusChangeListerner: (Boolean) -> Unit = {
            val isFieldEmpty = itemBinding.commentTif.text.isEmpty()
            itemBinding.commentTif.setHintText(
                if (it) hintInFocus else if (!it && !isFieldEmpty) hintInFocus else hintNoneFocus
            )
        }

        init {
            // Selection is reported only for an active row that is not already selected. Taps on
            // an inactive row or on the current selection do nothing.
            itemBinding.root.setOnClickListener {
                data?.let { data ->
                    if (data.address.isActive && !data.isSelected) {
                        onAddressSelected.invoke(data.address)
                    }
                }
            }

            itemBinding.icon.setOnClickListener {
                // An address with a null id cannot be opened for editing, so the tap is dropped.
                data?.address?.id?.let {
                    onEditDeliveryAddressClick.invoke(it)
                }
            }

            itemBinding.commentTif.setHintText(hintNoneFocus)
            itemBinding.commentTif.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            itemBinding.commentTif.editText.maxLines = 8
            // The comment is capped at 100 characters and displays at most 8 lines.
            itemBinding.commentTif.editText.setMaxLength(100)

            itemBinding.inputLayout1.setEndIconOnClickListener {
                itemBinding.entranceEt.text?.clear()
            }
            itemBinding.entranceEt.setOnTextChanged { text ->
                data?.address?.id?.let {
                    // Text is trimmed before it is reported, so "  3 " arrives as "3". Nothing is
                    // reported while no address with an id is bound.
                    onEntranceChange.invoke(it, text.trim())
                }
            }
            itemBinding.inputLayout2.setEndIconOnClickListener {
                itemBinding.floorEt.text?.clear()
            }
            itemBinding.floorEt.setOnTextChanged { text ->
                data?.address?.id?.let {
                    onFloorChange.invoke(it, text.trim())
                }
            }
            itemBinding.inputLayout3.setEndIconOnClickListener {
                itemBinding.intercomEt.text?.clear()
            }
            // The intercom code is limited to 10 characters.
            itemBinding.intercomEt.setMaxLength(10)
            itemBinding.intercomEt.setOnTextChanged { text ->
                data?.address?.id?.let {
                    onIntercomChange.invoke(it, text.trim())
                }
            }
            itemBinding.commentTif.editText.setOnTextChanged { text ->
                data?.address?.id?.let {
                    onCommentChange.invoke(it, text.trim())
                }
            }
            itemBinding.commentTif.setVisibleEndIcon(false)
            // Only the three address-detail layouts get this setup. The comment field's end icon
            // is hidden above instead.
            initInputFields(itemBinding.inputLayout1, itemBinding.inputLayout2, itemBinding.inputLayout3)
        }

        /**
         * For each layout, drop the end-icon ripple and size the icon to 24x24 dp. If the layout
         * has an edit text, emoji are also filtered out of it.
         */
        private fun initInputFields(vararg fields: TextInputLayout) {
            fields.forEach {
                it.removeEndIconRipple()
                it.setEndIconSize(DisplayUnits.dpToPxRounded(24), DisplayUnits.dpToPxRounded(24))
                it.editText?.filterEmoji()
            }
        }

        private fun renderAddressTitle(data: AddressUiItem.AddressItem) {
            with(itemBinding.subtitleView) {
                text = data.address.title
                isEnabled = data.address.isActive
                setTextColor(
                    if (data.address.isInactive && !data.isSelected) {
                        MaterialColors.getColor(this, R.attr.colorSubtitle)
                    } else {
                        MaterialColors.getColor(this, R.attr.colorTitle)
                    }
                )
            }
        }

        private fun renderSelectorView(data: AddressUiItem.AddressItem) {
            itemBinding.option.apply {
                isEnabled = data.address.isActive
                isChecked = data.isSelected
            }
        }

        override fun bind(data: AddressUiItem.AddressItem) {
            // Stored before the fields are filled, so any text-change callback raised while
            // filling carries this address's id, not the id of the item this recycled holder
            // showed before.
            this.data = data

            renderSelectorView(data)

            renderAddressTitle(data)

            // The not-available notice depends only on inactivity, not on selection.
            itemBinding.deliveryAddressNotAvailable.isVisible = data.address.isInactive

            itemBinding.entranceEt.setText(data.address.entrance)
            itemBinding.floorEt.setText(data.address.floor)
            itemBinding.intercomEt.setText(data.address.entranceCode)

            itemBinding.commentTif.setText(data.address.comment)
            itemBinding.deliveryComment.text = data.address.comment
            // The read-only comment text shows on unselected active rows. The editable comment
            // field below shows on the selected active row instead.
            itemBinding.deliveryComment.isVisible = !data.isSelected && data.address.isActive

            val isFieldEmpty = itemBinding.commentTif.text.isEmpty()
            // This applies the focus listener's unfocused rule at bind time, so a recycled row
            // does not keep the previous address's hint.
            itemBinding.commentTif.setHintText(if (isFieldEmpty) hintNoneFocus else hintInFocus)
            // Holders are rebound many times. The check keeps the listener from being added more
            // than once.
            if (!itemBinding.commentTif.hasFocusChangedListener(commentFocusChangeListerner)) {
                itemBinding.commentTif.addFocusChangedListener(commentFocusChangeListerner)
            }
            itemBinding.additionalInfoContainer.isVisible =
                data.isSelected && !(data.isSelected && data.address.isInactive)
            itemBinding.addresLayout.isVisible = data.isSelected && data.address.isActive
            itemBinding.commentTif.isVisible = data.isSelected && data.address.isActive
        }
    }

    private companion object {
    }
}

/*
 * Shows one delivery address as a list row and turns the user's taps and typing into callbacks
 * keyed by the address id. The controller builds a Holder with the six callbacks. The Holder's
 * init installs its listeners once. bind then stores the current item and fills the selector,
 * title, availability notice and the entrance, floor, intercom and comment fields. Because the
 * listeners read the stored item when they fire, they act on the latest bound address. Which parts
 * of the row are visible depends on whether the address is selected and whether it is active.
 */
package ru.welnonix.feature.cart.details.delivery.details.controller

import android.text.InputType
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputLayout
import extensions.dp
import app.extensions.getString
import ru.welnonix.util.extension.onTextChanged
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.removeEndIconRipple
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setEndIconSize
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setMaxLength
import ru.welnonix.databinding.CartThreeStepDeliveryAddressItemBinding
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.cart.details.delivery.details.AddressItem
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class AddressController(
    private val onAddressSelected: (UserDeliveryAddress) -> Unit,
    private val onEditDeliveryAddressClick: (Long) -> Unit,
    private val onEntranceChange: (Long, String) -> Unit,
    private val onFloorChange: (Long, String) -> Unit,
    private val onIntercomChange: (Long, String) -> Unit,
    private val onCommentChange: (Long, String) -> Unit,
) : BindableItemController<AddressItem.DeliveryItem, AddressController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(
            parent,
            onAddressSelected,
            onEditDeliveryAddressClick,
            onEntranceChange,
            onFloorChange,
            onIntercomChange,
            onCommentChange,
        )
    }

    /**
     * Every address without an id maps to 0L, so such addresses share one item id.
     */
    override fun getItemId(data: AddressItem.DeliveryItem): Any {
        return data.address.id ?: 0L
    }

    class Holder(
        parent: ViewGroup,
        onAddressSelected: (UserDeliveryAddress) -> Unit,
        onEditDeliveryAddressClick: (Long) -> Unit,
        onEntranceChange: (Long, String) -> Unit,
        onFloorChange: (Long, String) -> Unit,
        onIntercomChange: (Long, String) -> Unit,
        onCommentChange: (Long, String) -> Unit,
    ) : BindableViewHolder<AddressItem.DeliveryItem>(parent, R.layout.cart_three_step_delivery_address_item) {

        private val itemBinding by viewBinding(CartThreeStepDeliveryAddressItemBinding::bind)

        /**
         * Both hints are loaded once per holder and reused on every rebind.
         */
        private val hintInFocus = itemView.context.getString(R.string.cart_address_title_hint)
        private val hintNoneFocus = itemView.context.getString(R.string.cart_address_title_empty_hint)

        // The focused hint stays while the comment has text, even without focus
        private val commentFocusChangeListerner: (Boolean) -> Unit = { hasFocus ->
            val hintWhenEmpty = itemBinding.commentTif.text.isNullOrEmpty()

            itemBinding.commentTif.setHintText(
                if (hasFocus) hintInFocus
                else if (!hasFocus && !hintWhenEmpty) hintInFocus
                else hintNoneFocus
            )
        }

        /**
         * Holds the item from the latest bind. It is null until the first bind, and while it is
         * null every listener below does nothing.
         */
        private var data: AddressItem.DeliveryItem? = null

        init {
            itemBinding.root.setOnClickListener {
                val data = data
                // Taps on an inactive address or on the one already selected are ignored, so
                // selection is reported only when it moves to an active address.
                if (data != null && data.address.isActive && !data.isSelected) {
                    onAddressSelected(data.address)
                }
            }

            itemBinding.icon.setOnClickListener {
                // Without an address id there is no edit callback.
                data?.address?.id?.let { addressId ->
                    onEditDeliveryAddressClick(addressId)
                }
            }

            itemBinding.commentTif.apply {
                setHintText(hintNoneFocus)

                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

                // The comment is capped at 100 characters and shows at most 8 lines.
                editText.maxLines = 8
                editText.setMaxLength(100)

                // The first layout's end icon clears the entrance field.
                itemBinding.inputLayout1.setEndIconOnClickListener {
                    itemBinding.entranceEt.text?.clear()
                }
            }

            // Text is trimmed before it reaches the callback, so the host gets no leading or
            // trailing spaces, while the field itself keeps them.
            itemBinding.entranceEt.onTextChanged { s ->
                data?.address?.id?.let { addressId ->
                    onEntranceChange(addressId, s.trim())
                }
            }
            itemBinding.inputLayout2.setEndIconOnClickListener {
                itemBinding.floorEt.text?.clear()
            }
            itemBinding.floorEt.onTextChanged { s ->
                data?.address?.id?.let { addressId ->
                    onFloorChange(addressId, s.trim())
                }
            }
            itemBinding.inputLayout3.setEndIconOnClickListener {
                itemBinding.intercomEt.text?.clear()
            }
            itemBinding.intercomEt.apply {
                // The intercom code is limited to 10 characters.
                setMaxLength(10)
                onTextChanged { s ->
                    data?.address?.id?.let { addressId ->
                        onIntercomChange(addressId, s.trim())
                    }
                }
            }
            itemBinding.commentTif.editText.onTextChanged { s ->
                data?.address?.id?.let { addressId ->
                    onCommentChange(addressId, s.trim())
                }
            }
            // The comment field gets no end icon, unlike the three short fields.
            itemBinding.commentTif.setVisibleEndIcon(false)

            // Only the entrance, floor and intercom layouts get the emoji filter and the 24 dp end
            // icon; the comment field is left out.
            initInputFields(
                itemBinding.inputLayout1,
                itemBinding.inputLayout2,
                itemBinding.inputLayout3
            )
        }

        private fun initInputFields(vararg layouts: TextInputLayout) {
            layouts.forEach { layout ->
                layout.removeEndIconRipple()
                layout.setEndIconSize(24.dp, 24.dp)
                layout.editText?.filterEmoji()
            }
        }

        /**
         * The title is greyed only for an inactive address that is not selected; a selected
         * inactive address keeps the main colour.
         */
        private fun renderAddressTitle(data: AddressItem.DeliveryItem) {
            itemBinding.subtitleView.text = data.address.title
            itemBinding.subtitleView.isEnabled = data.address.isActive
            itemBinding.subtitleView.setTextColor(
                when {
                    data.address.isInactive && !data.isSelected ->
                        MaterialColors.getColor(itemBinding.subtitleView, R.attr.bkColorSecondary3)
                    else -> MaterialColors.getColor(itemBinding.subtitleView, R.attr.bkColorMain1)
                }
            )
        }

        private fun renderSelectorView(data: AddressItem.DeliveryItem) {
            val isAddressActive = data.address.isActive

            itemBinding.option.isEnabled = isAddressActive
            itemBinding.option.isChecked = data.isSelected
        }

        override fun bind(data: AddressItem.DeliveryItem) {
            // The item is stored before the setText calls below, so any text-change callback
            // raised during binding carries this item's id rather than the previous one's.
            this.data = data

            renderSelectorView(data)
            renderAddressTitle(data)

            itemBinding.deliveryAddressNotAvailable.isVisible = data.address.isInactive
            // Uses the default message when the delivery info title is null or empty.
            itemBinding.deliveryAddressNotAvailable.text =
                data.address.deliveryInfoMessage?.title?.takeIf { it.isNotEmpty() }
                    ?: getString(R.string.cart_delivery_address_not_available)

            itemBinding.entranceEt.setText(data.address.entrance)
            itemBinding.floorEt.setText(data.address.floor)
            itemBinding.intercomEt.setText(data.address.entranceCode)
            // The same comment fills both the editable field and the read-only text shown for
            // unselected active rows.
            itemBinding.commentTif.setText(data.address.comment)
            itemBinding.deliveryComment.text = data.address.comment

            itemBinding.deliveryComment.isVisible = !data.isSelected && data.address.isActive

            // The hint here follows the text alone: empty text gives the unfocused hint and any
            // text gives the focused one, which matches what the focus listener picks once focus
            // is lost.
            val hintWhenEmpty = itemBinding.commentTif.text.isNullOrEmpty()
            itemBinding.commentTif.setHintText(
                when {
                    hintWhenEmpty -> hintNoneFocus
                    !hintWhenEmpty -> hintInFocus
                    else -> hintNoneFocus
                }
            )
            // The holder is reused across binds, so the listener is added only on the first bind.
            // The check finds it because the same lambda instance is kept in a field.
            if (!itemBinding.commentTif.hasFocusChangedListener(commentFocusChangeListerner)) {
                itemBinding.commentTif.addFocusChangedListener(commentFocusChangeListerner)
            }

            // This reduces to selected and not inactive. A selected active row hides the
            // container, while every unselected row and a selected inactive row show it.
            itemBinding.additionalInfoContainer.isGone =
                data.isSelected && (!data.isSelected || !data.address.isInactive)
            // The editable address fields appear only for the selected active address.
            itemBinding.addresLayout.isVisible = data.isSelected && data.address.isActive
            itemBinding.commentTif.isVisible = data.isSelected && data.address.isActive
        }
    }
}

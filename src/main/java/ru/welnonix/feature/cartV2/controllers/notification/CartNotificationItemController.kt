/*
 * Renders the cart notification row in an EasyAdapter list: the holder shows the text from
 * NotificationData and forwards clicks on its image to the callback passed in at construction. The
 * id and view type are both constants, so every notification item counts as the same item of one
 * type.
 */
package ru.welnonix.feature.cartV2.controllers.notification

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.ItemCartNotificationBinding
import ru.welnonix.util.extension.actionIfChanged
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class CartNotificationItemController(
        private val onCloseNotificationClick: () -> Unit,
) : BindableItemController<NotificationData, CartNotificationItemController.Holder>() {

    // Item id and view type are derived from the class name
    companion object {
        private val className: String = CartNotificationItemController::class.java.simpleName
        val classNameHash: Int = className.hashCode()
    }

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    override fun getItemId(data: NotificationData): String {
        // The data argument is ignored, so any two NotificationData values yield the same id.
        return className
    }

    override fun viewType(): Int {
        return classNameHash
    }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<NotificationData>(parent, R.layout.item_cart_notification) {

        private var data: NotificationData? = null

        private val binding by viewBinding(ItemCartNotificationBinding::bind)

        init {
            // Set once per holder, not on each bind, and the callback receives no data, so it
            // cannot tell which notification was closed.
            binding.firstImage.setOnClickListener { onCloseNotificationClick.invoke() }
        }

        override fun bind(data: NotificationData) {
            this.data = data

            binding.cartNotificationTextTv.actionIfChanged(data.text) { binding.cartNotificationTextTv.text = it }
        }
    }
}

/*
 * Reacts to a message box result by closing the order details activity with false, but only when
 * shouldClose was set. The answer is ignored.
 */
package ru.welnonix.feature.order.detail

import ru.welnonix.feature.common.messagebox.MessageBoxFragment

class MessageBoxResultListener(private val shouldClose: Boolean, private val activity: OrderDetailsActivity) : MessageBoxFragment.Listener {
    override fun onResult(result: MessageBoxFragment.Answer) {
        if (shouldClose) {
            activity.close(false)
        }
    }
}

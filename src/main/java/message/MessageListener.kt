package message

/**
 * Callbacks of a message shown by the message controller: shown, dismissed (by any means), closed
 * with its close button, clicked. All do nothing unless overridden.
 */
interface MessageListener {
    fun onShow() {}

    fun onDismiss() {}

    fun onClose() {}

    fun onClick() {}
}

package notifications

/**
 * Shows a received push message to the user.
 */
interface NotificationRouter {

    fun showNotification(messageId: String)
}

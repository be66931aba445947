package reviewnotification

/**
 * Shows the in-app prompt that asks for an order review.
 */
interface ReviewNotificationPresenter {

    fun showNotification(reviewId: String)
}

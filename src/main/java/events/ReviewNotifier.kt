package events

/**
 * Tells the user that an order is waiting for a review.
 */
interface ReviewNotifier {

    fun showNotification(reviewId: String)
}

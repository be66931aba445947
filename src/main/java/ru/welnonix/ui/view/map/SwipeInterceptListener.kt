package ru.welnonix.ui.view.map

/**
 * Told when a finger touches or leaves the map inside [YandexMapContainerWithSwipeIntercept], so
 * the screen can stop its own scrolling while the map is dragged.
 */
interface SwipeInterceptListener {
    fun onSwipeIntercepted()

    /**
     * A touch down or up on the map counts as an intercepted swipe.
     */
    fun onTouch() = onSwipeIntercepted()
}

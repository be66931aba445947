package screen

/**
 * A view model that takes the events of its screen.
 */
interface ScreenEventReceiver {

    fun onEvent(event: Any)
}

package router

import screen.ScreenMarker

/**
 * Opens popups over the current screen.
 */
interface Router {

    fun navigate(screen: ScreenMarker)
}

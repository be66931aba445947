package screens

import screen.ScreenMarker

/**
 * The popup that tells the user the restaurant closes soon.
 */
object ClosingAlertScreen : ScreenMarker

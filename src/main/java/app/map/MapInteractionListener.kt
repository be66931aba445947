package app.map

/**
 * Told when the user starts or ends touching a map that sits inside a scrolling screen.
 */
interface MapInteractionListener {
    fun onMapInteraction()
}

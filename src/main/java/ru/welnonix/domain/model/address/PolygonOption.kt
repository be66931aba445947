/*
 * A mutable holder for polygon points and fill and stroke colours, where points keep the order
 * they were added in.
 */
package ru.welnonix.domain.model.address

class PolygonOption {
    var fillColor: Int = 0
        private set
    private var strokeColor: Int = 0
    /**
     * The list is exposed as mutable, so callers can change it directly as well as through add().
     */
    val points: MutableList<Coordinates> = ArrayList()

    fun add(coordinates: Coordinates) {
        points.add(coordinates)
    }

    fun fillColor(color: Int) {
        fillColor = color
    }

    fun strokeColor(color: Int) {
        strokeColor = color
    }
}

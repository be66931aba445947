/*
 * Axis-aligned float rectangle stored as its four edges, with corners, centers, width, height and
 * size recomputed on every read. translate and intersect never change the receiver; they return
 * new instances. Edges are never reordered, so an inverted rectangle keeps negative width or
 * height until isEmpty is checked. contains treats the rectangle as half-open, while overlaps
 * ignores shared edges.
 */
package app.geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.geometry.FloatFormatter.roundToString
import kotlin.math.max
import kotlin.math.min

data class Rect2(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    /**
     * No abs or reordering is applied, so right < left yields a negative width, and the derived
     * centers shift the same way.
     */
    val width: Float
        get() = right - left

    val height: Float
        get() = bottom - top

    val center: Offset
        get() = Offset(left + width / 2f, top + height / 2f)

    val topCenter: Offset
        get() = Offset(left + width / 2f, top)

    val bottomCenter: Offset
        get() = Offset(left + width / 2f, bottom)

    val topLeft: Offset
        get() = Offset(left, top)

    val topRight: Offset
        get() = Offset(right, top)

    val bottomLeft: Offset
        get() = Offset(left, bottom)

    val bottomRight: Offset
        get() = Offset(right, bottom)

    val size: Size
        get() = Size(width, height)

    fun translate(dx: Float, dy: Float): Rect2 = Rect2(
        left + dx,
        top + dy,
        right + dx,
        bottom + dy
    )

    fun translate(offset: Offset): Rect2 = Rect2(
        left + offset.x,
        top + offset.y,
        right + offset.x,
        bottom + offset.y
    )

    /**
     * Left and top edges are inside and right and bottom edges are outside, so Rect2(0f, 0f, 10f,
     * 10f) contains (0, 0) but not (10, 5) or (5, 10).
     */
    fun contains(offset: Offset): Boolean {
        return offset.x >= left && offset.x < right && offset.y >= top && offset.y < bottom
    }

    /**
     * Disjoint inputs give an inverted result instead of zero, so callers must test isEmpty:
     * (0,0,5,5) with (10,10,20,20) gives (10,10,5,5), which is empty.
     */
    fun intersect(other: Rect2): Rect2 {
        return Rect2(
            max(left, other.left),
            max(top, other.top),
            min(right, other.right),
            min(bottom, other.bottom)
        )
    }

    fun intersect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Rect2 {
        return Rect2(
            max(this.left, left),
            max(this.top, top),
            min(this.right, right),
            min(this.bottom, bottom)
        )
    }

    /**
     * Covers both zero-area and inverted rectangles, as intersect can produce either.
     */
    val isEmpty: Boolean get() = left >= right || top >= bottom


    /**
     * Rectangles that only share an edge do not overlap: (0,0,10,10) and (10,0,20,10) hit right <=
     * other.left and return false.
     */
    fun overlaps(other: Rect2): Boolean {
        return !(right <= other.left || other.right <= left || bottom <= other.top || other.bottom <= top)
    }

    override fun toString(): String {
        return "Rect.fromLTRB(" +
                "${roundToString(left, 1)}, " +
                "${roundToString(top, 1)}, " +
                "${roundToString(right, 1)}, " +
                "${roundToString(bottom, 1)}" +
                ")"
    }

    companion object {
        /**
         * Its width and height are zero, so isEmpty is true.
         */
        val zero: Rect2 = Rect2(0f, 0f, 0f, 0f)
    }
}

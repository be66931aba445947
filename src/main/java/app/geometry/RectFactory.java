/*
 * Builds Rect2 edges from Compose Offset and Size values passed as packed longs, unpacking x, y,
 * width and height from them.
 */
package app.geometry;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

public abstract class RectFactory {

    /**
     * The second point supplies right and bottom directly, so no width or height is computed.
     */
    public static final Rect2 fromPoints(long topLeft, long bottomRight) {
        return new Rect2(
                Offset.getX_impl(topLeft),
                Offset.getY_impl(topLeft),
                Offset.getX_impl(bottomRight),
                Offset.getY_impl(bottomRight)
        );
    }

    /**
     * size is a half-extent applied on each side, so center (10, 20) with size 5 gives edges 5,
     * 15, 15, 25 and a width of 10.
     */
    public static final Rect2 fromCenter(long center, float size) {
        return new Rect2(
                Offset.getX_impl(center) - size,
                Offset.getY_impl(center) - size,
                Offset.getX_impl(center) + size,
                Offset.getY_impl(center) + size
        );
    }

    /**
     * Right and bottom are topLeft plus the packed width and height.
     */
    public static final Rect2 fromOffsetAndSize(long topLeft, long size) {
        return new Rect2(
                Offset.getX_impl(topLeft),
                Offset.getY_impl(topLeft),
                Offset.getX_impl(topLeft) + Size.getWidth_impl(size),
                Offset.getY_impl(topLeft) + Size.getHeight_impl(size)
        );
    }

}

/*
 * Copies the four edges of a Compose MutableRect into a new Rect2 in left, top, right, bottom
 * order.
 */
package app.geometry;

import androidx.compose.ui.geometry.MutableRect;

public abstract class RectConverter {

    public static final Rect2 toRect(MutableRect mutableRect) {
        return new Rect2(
                mutableRect.getLeft(),
                mutableRect.getTop(),
                mutableRect.getRight(),
                mutableRect.getBottom()
        );
    }

}

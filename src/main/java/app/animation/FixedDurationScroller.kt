/*
 * A Scroller subclass that makes every scroll started through either startScroll overload run for
 * a fixed 400 milliseconds, whatever duration the caller asks for.
 */
package app.animation

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller, который всегда прокручивает с фиксированной длительностью
 */
internal class FixedDurationScroller(context: Context, interpolator: Interpolator) :
    Scroller(context, interpolator) {

    /**
     * The duration is in milliseconds, as Scroller expects.
     */
    private val duration = 400

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, requestedDuration: Int) {
        // Игнорируем 'requestedDuration', который пытаются передать сюда
        super.startScroll(startX, startY, dx, dy, duration)
    }

    /**
     * This overload is also overridden because otherwise the base class would use its own default
     * duration instead of 400.
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }
}

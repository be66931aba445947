/*
 * Configures the shared dot indicator to sit centred at the active-dot width given here. It passes
 * the scroll fraction through unchanged, takes the active index from the last visible item, and
 * places the dots' bottom edge just below the list's height.
 */
package app.decoration

import ru.welnonix.R
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.DisplayUnits

class CenterDotsIndicator(context: Context) :
    DotsIndicatorDecoration(context, horizontalAlignment = HorizontalAlignment.CENTER, activeDotWidth = R.dimen.dots_indicator_active_width) {

    /**
     * Identity scale: the fraction drives dot width and colour linearly.
     */
    override fun getScale(position: Int, count: Int, fraction: Float) = fraction

    override fun getActiveIndex(recyclerView: RecyclerView): Int? {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val first = layoutManager?.findLastVisibleItemPosition()
        // One less than the last visible index, never below 0. Null when there is no layout manager.
        return if (first != null) (first - 1).coerceAtLeast(0) else null
    }

    /**
     * The returned value becomes the bottom edge of every dot, so the dots end
     * DisplayUnits.dpToPxRounded(12) below the RecyclerView's height.
     */
    override fun getVerticalPosition(recyclerView: RecyclerView) =
        recyclerView.height.toFloat() + DisplayUnits.dpToPxRounded(12)
}

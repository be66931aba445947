package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Keeps the refresh indicator of a [SwipeRefreshLayout] in step with the screen state.
 */
object SwipeRefreshHelper {

    /**
     * The indicator is touched only when its state changes, so a repeated render does not restart
     * its animation.
     */
    fun updateRefreshing(refreshLayout: SwipeRefreshLayout, isRefreshing: Boolean) {
        if (refreshLayout.isRefreshing != isRefreshing) {
            refreshLayout.isRefreshing = isRefreshing
        }
    }
}

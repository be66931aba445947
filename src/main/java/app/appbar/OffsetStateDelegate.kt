/*
 * Classifies scroll direction: an offset above the previous one maps to EXPANDED, one below it to
 * COLLAPSED, and an equal one to IDLE.
 */
package app.appbar

import com.google.android.material.appbar.AppBarLayout

class OffsetStateDelegate : AppBarStateMapper() {

    /**
     * Starts at 0, so a first offset of -10 reads as COLLAPSED.
     */
    private var lastOffset: Int = 0

    override fun stateFor(offset: Int, appBarLayout: AppBarLayout): AppBarState {
        return when {
            (offset > lastOffset) -> AppBarState.EXPANDED
            (offset < lastOffset) -> AppBarState.COLLAPSED
            else -> AppBarState.IDLE
        }.also { lastOffset = offset }
    }
}

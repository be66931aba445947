/*
 * Turns each offset callback into an AppBarState through the mapper and calls onStateChanged only
 * when that state differs from the previous one; subclasses supply the reaction.
 */
package app.appbar

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateListener(
    private val offsetChangedDelegate: AppBarStateMapper
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first mapped IDLE is not reported.
     */
    private var currentState = AppBarState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val newState = offsetChangedDelegate.stateFor(offset, appBarLayout)
        when (newState) {
            AppBarState.EXPANDED -> {
                if (currentState != newState) onStateChanged(appBarLayout, AppBarState.EXPANDED)
            }

            AppBarState.COLLAPSED -> {
                if (currentState != newState) onStateChanged(appBarLayout, AppBarState.COLLAPSED)
            }

            AppBarState.IDLE -> {
                if (currentState != newState) onStateChanged(appBarLayout, AppBarState.IDLE)
            }
        }
        // Stored after the check so the next callback compares against this one.
        currentState = newState
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)
}

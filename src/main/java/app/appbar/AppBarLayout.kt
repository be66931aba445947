/*
 * Subscribes the AppBarLayout to offset updates through an AppBarStateListener, so the lambda
 * receives only the state changes that the given mapper derives.
 */
package app.appbar

import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.observeState(
    offsetChangedDelegate: AppBarStateMapper,
    listener: (appBarLayout: AppBarLayout, state: AppBarState) -> Unit
) {
    addOnOffsetChangedListener(object : AppBarStateListener(offsetChangedDelegate) {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
            listener.invoke(appBarLayout, state)
        }
    })
}

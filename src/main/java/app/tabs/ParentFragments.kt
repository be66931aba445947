/*
 * Finds the nearest ancestor fragment that is a TabNavigationContainer and lets callers run code
 * on it, reporting whether one was found.
 */
package app.tabs

import androidx.fragment.app.Fragment

fun Fragment.runOnParentHost(block: TabNavigationContainer.() -> Unit): Boolean {
    // With no such ancestor, block is never run and false tells the caller nothing happened.
    val parentTabHost = findParentHost() ?: return false
    parentTabHost.block()
    return true
}

fun Fragment.findParentHost(): TabNavigationContainer? {
    // The local shadows the parentFragment property so the loop can walk upward without changing
    // the fragment.
    var parentFragment = parentFragment

    // The search starts at the direct parent and stops at the first match, so the nearest
    // container wins over any further up.
    while (parentFragment != null) {
        if (parentFragment is TabNavigationContainer) {
            return parentFragment
        }
        parentFragment = parentFragment.parentFragment
    }
    return null
}

package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A host screen whose root container other screens may put fragments into (on top of the tabs).
 */
interface RootNavigationContainer {
    val rootFragmentManager: FragmentManager
    val rootContainerId: Int
}

/**
 * Runs [action] with the root container of the host activity. Returns false when the host offers
 * none, so the caller can fall back to its own navigation.
 */
fun Fragment.actionInRootNavigationContainer(action: RootNavigationContainer.() -> Unit): Boolean {
    val container = activity as? RootNavigationContainer ?: return false
    container.action()
    return true
}

package relay

import androidx.fragment.app.Fragment
import navigation.RootNavigationContainer

/**
 * The nearest screen around [fragment] that offers a root container: a parent fragment first, then
 * the activity. Null when there is none.
 */
fun getHost(fragment: Fragment): RootNavigationContainer? {
    var parent: Fragment? = fragment.parentFragment
    while (parent != null) {
        if (parent is RootNavigationContainer) return parent
        parent = parent.parentFragment
    }
    return fragment.activity as? RootNavigationContainer
}

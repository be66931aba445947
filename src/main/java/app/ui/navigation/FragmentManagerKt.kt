/*
 * Removes the fragment with the given tag, with fade animations, and does nothing if none matches.
 * commit() only schedules the removal, so it is not done when the call returns.
 */
package app.ui.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.welnonix.R

fun FragmentManager.removeFragmentByTag(tag: String?) {
    val fragment: Fragment? = this.findFragmentByTag(tag)
    fragment?.let {
        beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .remove(fragment)
            .commit()
    }
}

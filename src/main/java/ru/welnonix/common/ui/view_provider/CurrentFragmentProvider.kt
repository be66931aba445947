/*
 * Finds the fragment the user is currently looking at in the current activity. It takes the
 * activity from ActivityProvider and searches its fragment manager from the end of the fragment
 * list. When a fragment qualifies, it recurses into that fragment's child manager, and falls back
 * to the fragment itself when no child qualifies.
 */
package ru.welnonix.common.ui.view_provider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.ActivityProvider
import javax.inject.Inject

class CurrentFragmentProvider @Inject constructor(
    private val activityProvider: ActivityProvider
) : FragmentProvider {

    override fun get(): Fragment? {
        checkMainThread()
        // Returns null when the activity is missing or is not a FragmentActivity, or when no
        // fragment is resumed, non-overlay and has a view.
        return (activityProvider.get() as? FragmentActivity)?.supportFragmentManager?.getLastActiveFragment()
    }

    // Topmost resumed, non-overlay fragment with a view, descending into child fragment managers
    private fun FragmentManager.getLastActiveFragment(): Fragment? =
        fragments
            .asReversed()
            .firstOrNull { fragment ->
                fragment !is OverlayFragment && fragment.isResumed && fragment.view != null
            }?.let { lastActiveFragment ->
                lastActiveFragment.childFragmentManager.getLastActiveFragment()
                    ?: lastActiveFragment
            }
}

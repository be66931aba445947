/*
 * Finds the fragment shown inside MainActivity: the last resumed child of the activity's last
 * fragment, or that fragment itself.
 */
package ru.welnonix.common.message_controller

import androidx.fragment.app.Fragment
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.feature.common.main.MainActivity

internal fun findVisibleFragment(activity: MainActivity): Fragment? =
    try {
        // An empty fragment list makes last() throw; the exception is logged and null returned.
        val navHostFragment = activity.supportFragmentManager.fragments.last()
        val visibleFragments = navHostFragment.childFragmentManager.fragments
        visibleFragments.lastOrNull { it.isResumed } ?: navHostFragment
    } catch (e: NoSuchElementException) {
        RemoteLogger.recordException(e)
        null
    }

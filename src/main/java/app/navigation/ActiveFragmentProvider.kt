/*
 * Finds the last active fragment of the current activity. The lookup runs after checkMainThread,
 * and the excludeDialogs flag is passed straight to getLastActiveFragment. The result is null when
 * the activity provider gives null or gives an activity that is not a FragmentActivity.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import ru.welnonix.common.ui.view_provider.checkMainThread
import ru.welnonix.util.extension.getLastActiveFragment

class ActiveFragmentProvider @Inject constructor(
    private val activityProvider: ActivityProvider
) : FragmentFactory {

    override fun createFragment(excludeDialogs: Boolean): Fragment? {
        checkMainThread()
        return (activityProvider.get() as? FragmentActivity)?.supportFragmentManager?.getLastActiveFragment(excludeDialogs)
    }
}

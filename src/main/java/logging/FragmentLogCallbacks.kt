package logging

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lifecycle2.ScreenStateObserver

/**
 * Lets [logObserver] follow the lifecycle of every fragment attached to a registered fragment
 * manager, nested fragments included.
 */
class FragmentLogCallbacks(
    private val logObserver: ScreenStateObserver
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        f.lifecycle.addObserver(logObserver)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        f.lifecycle.removeObserver(logObserver)
    }
}

/*
 * Shows alerts as one tagged info-alert fragment added to a container, with the fragment manager
 * and container id resolved lazily on each show through lambdas that the factory builds. Every
 * public show path turns its input into AlertArguments with a 3000 ms duration and goes through
 * showFragment. showFragment drops the alert when no manager is reachable or its state is saved,
 * removes any alert already under the tag, then adds the new one. Activity hosts, and fragment
 * hosts without inChildFragment, use the activity's android.R.id.content; inChildFragment uses the
 * fragment's own root view.
 */
package alerts

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.common.ui.alert.fragment.AlertArguments
import ru.welnonix.common.ui.alert.fragment.BaseAlertFragment
import ru.welnonix.common.ui.alert.fragment.InfoAlertFragment

/**
 * Shows [Alert]s on top of a screen as an alert fragment placed in a container of the host.
 * A fragment host uses its child fragment manager when [inChildFragment] is set (dialogs and
 * popups that own their container), otherwise the manager of its activity.
 */
class AlertController private constructor(
    private val fragmentManagerProvider: () -> FragmentManager?,
    private val defaultContainerId: () -> Int,
    private val source: String?,
) {

    /**
     * The container id is read at call time, so for an inChildFragment host this needs the
     * fragment to have a view, because requireView throws otherwise.
     */
    fun show(alert: Alert) = show(alert, defaultContainerId())

    fun show(alert: Alert, @IdRes containerId: Int) {
        val arguments = AlertArguments(
            message = alert.getMessage(),
            title = alert.title,
            subtitle = alert.subtitle,
            icon = alert.icon,
            isCloseBtnVisible = alert.isCloseBtnVisible,
            durationMs = DEFAULT_DURATION_MS,
        )
        showFragment(arguments, containerId)
    }

    /**
     * Only the message and the duration are passed; title, subtitle, icon and close button are
     * left to the defaults of AlertArguments.
     */
    fun showAlert(message: CharSequence, @IdRes containerId: Int) {
        showFragment(AlertArguments(message = message, durationMs = DEFAULT_DURATION_MS), containerId)
    }

    private fun showFragment(arguments: AlertArguments, @IdRes containerId: Int) {
        // The provider runs on every show, so a fragment no longer attached to an activity yields
        // null and the alert is dropped without error.
        val fragmentManager = fragmentManagerProvider() ?: return
        // Skipping after state is saved also keeps the commitNow below from running at a time when
        // it would throw.
        if (fragmentManager.isStateSaved) return
        // A source, when set, travels as a single entry under SOURCE_PARAM_KEY; without one the
        // fragment gets an empty map.
        val fragment = InfoAlertFragment.create(source?.let { mapOf(BaseAlertFragment.SOURCE_PARAM_KEY to it) } ?: emptyMap())
        // The alert arguments are merged into the bundle that create already set, and putAll lets
        // them win over any key present in both.
        fragment.arguments = (fragment.arguments ?: android.os.Bundle()).apply { putAll(arguments.createBundle()) }
        // The old alert is removed synchronously before the add, so the new one does not sit
        // beside it under the same tag.
        fragmentManager.findFragmentByTag(TAG)?.let { fragmentManager.beginTransaction().remove(it).commitNow() }
        fragmentManager.beginTransaction()
            .add(containerId, fragment, TAG)
            .commitAllowingStateLoss()
    }

    companion object Factory {

        /**
         * Any fragment under this tag in the manager is taken as the current alert and replaced by
         * the next show.
         */
        private const val TAG = BaseAlertFragment.BASE_TAG
        private const val DEFAULT_DURATION_MS = 3000L

        @JvmStatic
        fun create(activity: FragmentActivity, source: String? = null): AlertController =
            AlertController({ activity.supportFragmentManager }, { android.R.id.content }, source)

        /**
         * Both lambdas read inChildFragment on each show; with it false the alert goes to the
         * activity's manager, which is null once the fragment is detached.
         */
        @JvmStatic
        fun create(fragment: Fragment, inChildFragment: Boolean = false): AlertController =
            AlertController(
                { if (inChildFragment) fragment.childFragmentManager else fragment.activity?.supportFragmentManager },
                { if (inChildFragment) fragment.requireView().id else android.R.id.content },
                null,
            )

        /**
         * Unlike the inChildFragment form, this one carries a source and always targets the
         * activity's content view.
         */
        @JvmStatic
        fun create(fragment: Fragment, source: String?): AlertController =
            AlertController({ fragment.activity?.supportFragmentManager }, { android.R.id.content }, source)

        /**
         * The attach functions only forward to create; attachToFragment uses the activity manager,
         * and attachToActivity passes no source.
         */
        @JvmStatic
        fun attach(fragment: Fragment, inChildFragment: Boolean = false): AlertController = create(fragment, inChildFragment)

        @JvmStatic
        fun attach(fragment: Fragment, source: String?): AlertController = create(fragment, source)

        @JvmStatic
        fun attachToFragment(fragment: Fragment): AlertController = create(fragment)

        @JvmStatic
        fun attachToActivity(activity: FragmentActivity): AlertController = create(activity)
    }
}

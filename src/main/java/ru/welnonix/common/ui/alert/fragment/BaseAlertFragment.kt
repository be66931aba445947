/*
 * Shows an alert fragment that hides itself after a timeout or when swiped away. onViewCreated
 * reads AlertArguments from the fragment arguments, schedules the timeout, applies the top offset,
 * then calls the subclass's prepareView and attaches the swipe listener. Both the timeout and the
 * swipe end in onHideAlertByUserActionOrTimeout, which removes the fragment by its tag.
 */
package ru.welnonix.common.ui.alert.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.extensions.DisplayUnits
import app.navigation.SlideDownHost
import app.ui.navigation.removeFragmentByTag
import ru.welnonix.common.message_controller.alerter.SwipeToDismissTouchListener

abstract class BaseAlertFragment : Fragment(), SlideDownHost {

    private val hideOnTimeOutRunnable = Runnable {
        onHideAlertByUserActionOrTimeout()
    }

    protected val alertArguments: AlertArguments by lazy {
        AlertArguments(arguments)
    }

    abstract fun prepareView(rootView: View)

    private fun addSwipeToDismissListener(rootView: View) {
        val touchListener = SwipeToDismissTouchListener(
            rootView,
            object : SwipeToDismissTouchListener.Listener {
                override fun onDismiss(view: View) {
                    // A swipe runs the same runnable as the timeout, so both paths reach the same
                    // hide callback.
                    hideOnTimeOutRunnable.run()
                }

                override fun canDismiss(): Boolean = true

                override fun onTouch(view: View, pressed: Boolean) {
                }
            }
        )
        rootView.setOnTouchListener(touchListener)
    }

    override fun onDestroyView() {
        // Removes the pending timeout so the hide call does not run after the view is gone.
        view?.removeCallbacks(hideOnTimeOutRunnable)
        super.onDestroyView()
    }

    override fun onDestroy() {
        view?.removeCallbacks(hideOnTimeOutRunnable)
        super.onDestroy()
    }

    @CallSuper
    open fun onHideAlertByUserActionOrTimeout() {
        fragmentManager?.let { fm ->
            fm.removeFragmentByTag(tag)
        }
    }

    /**
     * Final, so subclasses hook in only through prepareView. A duration of 3000 hides the alert
     * after 3 s, while 0, a negative value or null posts nothing and the alert stays until swiped.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        alertArguments.run {
            durationMs?.takeIf { it > 0 }?.let { duration ->
                view.postDelayed(hideOnTimeOutRunnable, duration)
            }
            topMarginDp?.let { margin ->
                // The top offset is applied as padding, converted from dp to pixels
                view.setPadding(
                    view.paddingLeft,
                    DisplayUnits.dpToPxRounded(margin),
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        }
        prepareView(view)
        addSwipeToDismissListener(view)
    }

    companion object {
        const val BASE_TAG = "AlertFragment"
        const val SOURCE_PARAM_KEY = "source"
    }
}

/*
 * Shows a slide-down dialog asking the user to allow an app update, and it is driven by a popup
 * queue through PopupView. newInstance hands over the update callback and the FragmentManager, and
 * the queue passes a signal through setSignal. show() displays the dialog under TAG only when a
 * manager was given. When the dialog is destroyed it notifies that signal so the waiting queue can
 * continue.
 */
package ru.welnonix.ui.fragment.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import ru.welnonix.R
import ru.welnonix.mvp.view.PopupView
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager
import ru.welnonix.util.view.NewSlideDownView

class AppUpdatePermissionDialog : BaseDialogFragment(), PopupView {

    companion object {

        const val TAG = "AppUpdatePermissionDialog"

        fun newInstance(
            fragmentManager: FragmentManager,
            updateClickListener: () -> Unit
        ): AppUpdatePermissionDialog {
            val dialog = AppUpdatePermissionDialog()
            dialog.updateClickListener = updateClickListener
            dialog.dialogFragmentManager = fragmentManager
            return dialog
        }

    }

    /**
     * Called on each tap of the update button. The dialog does not close itself after the tap, so
     * any dismissal after an update request is up to the listener.
     */
    var updateClickListener: (() -> Unit)? = null
    private var popupSignal: InfoPopupQueueManager.PopupSignal? = null
    private var dialogFragmentManager: FragmentManager? = null

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.slideDownView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same instance, with its signal, listener and manager, across configuration changes.
        @Suppress("DEPRECATION")
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_permission_app_update, container, false)
    }

    /**
     * Notifying here rather than in onDestroyView means that with retainInstance, a configuration
     * change does not release the queue early. A null signal means nothing is waiting.
     */
    override fun onDestroy() {
        super.onDestroy()
        popupSignal?.notifyWaiter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.updateBtn).setOnClickListener { updateClickListener?.invoke() }
        requireView().findViewById<TextView>(R.id.notNowBtn).setOnClickListener {
            requireView().findViewById<NewSlideDownView>(R.id.slideDownView).closeWithAnimation()
        }
    }

    override fun setSignal(signal: InfoPopupQueueManager.PopupSignal?) {
        popupSignal = signal
    }

    override fun show() {
        dialogFragmentManager?.let { show(it, TAG) }
    }

}

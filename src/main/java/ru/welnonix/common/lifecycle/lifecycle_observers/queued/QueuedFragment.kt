/*
 * Adds a freshly built fragment to a container and the back stack, and fires the stored popup
 * signal when it cannot be shown. The caller sets the signal first; the fragment's
 * FragmentLifecycleObserver gets this object as its SignalProvider.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers.queued

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lifecycle2.PopupDisplayer.PopupSignal
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.feature.base.SignalDisplay
import app.payment.signal.FragmentLifecycleObserver
import app.payment.signal.SignalProvider

class QueuedFragment(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val tag: String,
    private val fragmentFactory: () -> Fragment?,
) : SignalDisplay, SignalProvider {

    /**
     * Stays null until setSignal is called, and then each signal() call below does nothing.
     */
    private var signal: PopupSignal? = null

    override fun setSignal(popupSignal: PopupSignal?) {
        signal = popupSignal
    }

    override fun getSignal(): PopupSignal? = signal

    override fun show() {
        // If the factory returns null, the signal fires at once and no transaction starts.
        val fragment = fragmentFactory() ?: run {
            signal?.signal()
            return
        }

        // The observer is registered before the commit, so it is attached before the transaction
        // moves the fragment through its lifecycle.
        fragment.lifecycle.addObserver(FragmentLifecycleObserver(this))

        try {
            fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit()
        } catch (e: Exception) {
            Logger.d("Ошибка при добавлении фрагмента ${fragment.tag} в иерархию: ${e.message}")
            // A failed add is only logged, and then the signal fires just as on the null-factory
            // path.
            signal?.signal()
        }
    }
}

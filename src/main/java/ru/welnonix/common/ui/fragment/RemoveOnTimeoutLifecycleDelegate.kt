/*
 * Removes a fragment, found by its tag, a set number of milliseconds after the observed lifecycle
 * reaches ON_CREATE. The timer is an Rx Single whose result is delivered on the main thread. The
 * Disposable field links the two events that matter: ON_DESTROY cancels a timer that is still
 * pending and unregisters this observer from the fragment's lifecycle. Timer errors are logged
 * instead of being rethrown.
 */
package ru.welnonix.common.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import app.extensions.removeFragmentByTag as removeFragment
import timber.log.Timber

class RemoveOnTimeoutLifecycleDelegate(
    private val tag: String,
    private val timeout: Long,
    private val fragment: Fragment
) : LifecycleEventObserver {

    /**
     * Starts empty, so disposing it on ON_DESTROY does nothing harmful even if ON_CREATE never
     * arrived.
     */
    private var disposable: Disposable = Disposables.empty()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Each ON_CREATE replaces the field with a new subscription; for example, a
                // timeout of 3000 removes the fragment three seconds later unless ON_DESTROY comes
                // first.
                disposable = Single.timer(timeout, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { removeFragmentByTag() },
                        { logError(it) }
                    )
            }

            Lifecycle.Event.ON_DESTROY -> {
                disposable.dispose()
                fragment.lifecycle.removeObserver(this)
            }

            else -> {
            }
        }
    }

    private fun removeFragmentByTag() {
        // If the fragment no longer has a fragment manager, the null-safe call makes this do
        // nothing.
        fragment.fragmentManager?.removeFragment(tag)
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}

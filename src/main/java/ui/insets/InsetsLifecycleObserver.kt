/*
 * Ties the IME listener to a lifecycle. It registers on creation, installs a new
 * ImeVisibilityListener on the view at each start, swaps in a pass-through listener at stop, and
 * unregisters on destroy. The view and lifecycle are fetched through providers at each step, and a
 * null result skips that step.
 */
package ui.insets

import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.lifecycle.LifecycleProvider
import app.view.ViewProvider

internal class InsetsLifecycleObserver(
    private val viewProvider: ViewProvider,
    private val lifecycleProvider: LifecycleProvider,
    private val insetListener: (Boolean, Int) -> Unit
) : DefaultLifecycleObserver {

    init {
        lifecycleProvider.get()?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleProvider.get()?.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        viewProvider.get()?.let {
            // A new listener on each start resets lastVisible to false, so a keyboard already open
            // at start is reported as visible again.
            ViewCompat.setOnApplyWindowInsetsListener(it, ImeVisibilityListener(insetListener))
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        viewProvider.get()?.let {
            // The pass-through returns insets unchanged, so no visibility callbacks fire while
            // stopped.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, inset -> inset }
        }
    }
}

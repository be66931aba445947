/*
 * Gives a fragment a callback with keyboard visibility and its bottom inset; the observer reaches
 * the fragment only through weak references.
 */
package ui.insets

import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

import app.lifecycle.FragmentLifecycleProvider
import app.view.WeakViewProvider

fun Fragment.observeImeVisibility(callback: (Boolean, Int) -> Unit) {
    // The instance isn't stored; it registers itself with the lifecycle in its init block.
    InsetsLifecycleObserver(
        viewProvider = WeakViewProvider(WeakReference(this)),
        lifecycleProvider = FragmentLifecycleProvider(WeakReference(this)),
        insetListener = callback
    )
}

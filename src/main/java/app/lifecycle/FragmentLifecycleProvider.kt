/*
 * Gives the lifecycle of the fragment's view, or null once the fragment is collected or while it
 * has no view.
 */
package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

class FragmentLifecycleProvider(
    private val fragmentRef: WeakReference<Fragment>
) : LifecycleProvider {
    override fun get(): Lifecycle? = fragmentRef.get()?.viewLifecycleOwnerLiveData?.value?.lifecycle
}

package app.view

import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class WeakViewProvider(
    private val fragmentRef: WeakReference<Fragment>
) : ViewProvider {
    /**
     * Returns the fragment's root view, or null before its view is created and once the fragment
     * has been collected.
     */
    override fun get(): View? = fragmentRef.get()?.view
}

package app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lifecycle2.PopupDisplayer
import ru.welnonix.common.lifecycle.lifecycle_observers.queued.QueuedFragment

/** Add fragment with display queue. All displaying fragments will be charged in queue */
fun FragmentManager.enqueueFragment(
    containerId: Int,
    tag: String,
    fragmentFactory: () -> Fragment?
) {
    // A factory is passed instead of a fragment; PopupDisplayer's queue decides the display order.
    PopupDisplayer.displayPopup(
        QueuedFragment(
            this,
            containerId,
            tag,
            fragmentFactory
        )
    )
}

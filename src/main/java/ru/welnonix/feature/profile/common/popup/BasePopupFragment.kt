/*
 * Base for popup pages that keep the host as a ProfilePopupListener only between attach and
 * detach, so closePopup does nothing if the host isn't one or the fragment is detached.
 */
package ru.welnonix.feature.profile.common.popup

import android.content.Context
import ru.welnonix.feature.base.BaseFragment

abstract class BasePopupFragment : BaseFragment() {

    protected var listener: ProfilePopupListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ProfilePopupListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    protected fun closePopup() =
        listener?.closeProfilePopupFragment()
}

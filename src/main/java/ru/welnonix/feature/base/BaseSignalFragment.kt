/*
 * Adds popup signalling to BaseFragment. The stored PopupSignal fires on destroy, and
 * showDestroyCallback receives true from show and false from onDestroy.
 */
package ru.welnonix.feature.base

import app.lifecycle2.PopupDisplayer

abstract class BaseSignalFragment : BaseFragment(), SignalDisplay {
    private var _signal: PopupDisplayer.PopupSignal? = null

    var showDestroyCallback: ((BaseSignalFragment, Boolean) -> Unit)? = null

    override fun onDestroy() {
        super.onDestroy()

        _signal?.signal()
        showDestroyCallback?.invoke(this, false)
    }

    override fun setSignal(signal: PopupDisplayer.PopupSignal?) {
        _signal = signal
    }

    override fun show() {
        showDestroyCallback?.invoke(this, true)
    }
}

package ru.welnonix.ui.fragment.base

import butterknife.Unbinder
import ru.welnonix.feature.base.BaseDialogFragment

/**
 * Legacy Moxy popup base of the `ui` screens: a [BaseDialogFragment] (full-width window,
 * disposables, loading of the host) plus the ButterKnife binding, which subclasses keep in
 * [unbinder] and which is released with the view.
 */
abstract class BaseFragment : BaseDialogFragment() {

    protected var unbinder: Unbinder? = null

    /**
     * What the older screens' fragments ask of their host activity.
     */
    interface ActivityScreenControl {
        fun closeKeyboard()

        fun setLockView(isScreenLock: Boolean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }
}

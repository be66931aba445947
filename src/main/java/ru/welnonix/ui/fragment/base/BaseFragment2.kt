package ru.welnonix.ui.fragment.base

import butterknife.Unbinder
import ru.welnonix.feature.base.BaseFragment

/**
 * Legacy Moxy fragment base of the `ui` screens: the [BaseFragment] helpers plus the ButterKnife
 * binding, which subclasses keep in [unbinder] and which is released with the view.
 */
abstract class BaseFragment2 : BaseFragment {

    protected var unbinder: Unbinder? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }
}

/*
 * Base fragment whose setup starts in onViewCreated: initViews runs first, then collectState
 * connects the view model's state stream to render for this fragment.
 */
package ru.welnonix.common.foundation.view

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import ru.welnonix.common.foundation.util.renderUntilDestroy
import ru.welnonix.common.foundation.vm.BaseVm
import state.ViewState

abstract class BaseFragment<S : ViewState, VM : BaseVm<S>> : Fragment, StateRenderer<S> {
    /**
     * Passing 0 means the default onCreateView inflates no layout.
     */
    constructor() : this(0)

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    abstract val viewModel: VM

    open fun initViews(view: View) {
    }

    /**
     * Overrides must call super, or initViews and state collection never run.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        collectState()
    }

    open fun collectState() {
        renderUntilDestroy(this, this, viewModel.observeState())
    }

}

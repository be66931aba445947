/*
 * Dialog-capable fragment base that, like the plain fragment base, runs initViews and then
 * collectState in onViewCreated. Its view model is typed BaseVm<*>, so its state type is not tied
 * to S.
 */
package ru.welnonix.common.foundation.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import ru.welnonix.common.foundation.util.renderUntilDestroy
import ru.welnonix.common.foundation.vm.BaseVm
import state.ViewState

abstract class BaseViewFragment<S : ViewState>(
    contentLayoutId: Int
) : AppCompatDialogFragment(contentLayoutId), StateRenderer<S> {

    abstract val viewModel: BaseVm<*>

    open fun initViews(view: View) {
    }

    open fun collectState() {
        renderUntilDestroy(this, this, viewModel.observeState())
    }

    /**
     * Unlike BaseFragment, this override is not marked CallSuper, yet subclasses still need super
     * for views and state to start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        collectState()
    }

}

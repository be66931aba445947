/*
 * Bottom-sheet base that links a store-hosting view model to the view. Once the view exists, state
 * updates go to render and side effects go to sideEffect, both scoped to the view lifecycle. Both
 * do nothing unless overridden.
 */
package com.yandex.pay.core.mvi

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.core.mvi.components.observe

internal abstract class BaseBottomSheetDialogFragment<STATE : Any, SIDE_EFFECT : Any> : BottomSheetDialogFragment {

    protected abstract val viewModel: BaseStoreHostViewModel<STATE, SIDE_EFFECT>

    protected open fun render(state: STATE) {
        // Only if needed
    }

    protected open fun sideEffect(sideEffect: SIDE_EFFECT) {
        // Only if needed
    }

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Subclasses that override this must call super, or the view model is never observed.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = ::render,
            sideEffect = ::sideEffect
        )
    }
}

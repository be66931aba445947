/*
 * A base view model that also observes a lifecycle and calls onFirstCreated only on the first
 * ON_CREATE this instance receives.
 */
package ru.welnonix.common.foundation.vm

import state.ViewState as UiState

import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseViewModelWithLifecycleAware<S : UiState> : BaseViewModel<S>(), DefaultLifecycleObserver {

    private var isFirstCreated = true

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        super<BaseViewModel>.onCreate(owner)
        if (isFirstCreated) {
            onFirstCreated()
            // Cleared after the hook returns, so a hook that throws runs again on the next create.
            isFirstCreated = false
        }
    }

    open fun onFirstCreated() = Unit
}

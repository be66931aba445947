package ru.welnonix.common.foundation.vm

import androidx.lifecycle.DefaultLifecycleObserver
import state.ViewState

/**
 * State is fixed to ViewState, and being an observer it can be passed to observeLifecycle.
 */
sealed class BaseLifecycleVm protected constructor() : BaseVm<ViewState>(),
    DefaultLifecycleObserver

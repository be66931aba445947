package ru.welnonix.common.foundation.vm

import androidx.lifecycle.DefaultLifecycleObserver
import state.ViewState

/**
 * Being an observer, it can be passed to observeLifecycle.
 */
abstract class BaseLifecycleVm<S : ViewState> protected constructor() : BaseVm<S>(),
    DefaultLifecycleObserver

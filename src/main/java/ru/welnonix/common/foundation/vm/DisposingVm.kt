package ru.welnonix.common.foundation.vm

import A3.b_2
import A3.c_2
import androidx.annotation.CallSuper

abstract class DisposingVm : BaseLifecycleVm() {

    protected val disposables: b_2 = b_2()

    protected fun c_2.connect() {
        disposables.c(this)
    }

    /**
     * Overrides must call super, or disposables is never handled on clear.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

}

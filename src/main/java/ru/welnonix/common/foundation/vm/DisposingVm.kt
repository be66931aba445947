package ru.welnonix.common.foundation.vm

import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposingVm : BaseLifecycleVm() {

    protected val disposables: CompositeDisposable = CompositeDisposable()

    protected fun Disposable.connect() {
        disposables.add(this)
    }

    protected fun connect(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Overrides must call super, or disposables is never handled on clear.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}

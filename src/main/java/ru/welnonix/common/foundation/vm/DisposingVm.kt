/*
 * Lifecycle view model that gathers Rx subscriptions in one CompositeDisposable, added through
 * either form of connect, and disposes them when the view model is cleared.
 */
package ru.welnonix.common.foundation.vm

import androidx.annotation.CallSuper
import state.ViewState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposingVm<S : ViewState> : BaseLifecycleVm<S>() {

    protected val disposables: CompositeDisposable = CompositeDisposable()

    protected fun Disposable.connect() {
        disposables.add(this)
    }

    @JvmName("connectDisposable")
    protected fun connect(disposable: Disposable) {
        disposables.add(disposable)
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // clear disposes all added subscriptions but leaves the container usable, unlike dispose.
        disposables.clear()
    }

}

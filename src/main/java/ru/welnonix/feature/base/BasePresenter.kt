/*
 * Base MVP presenter that collects Rx subscriptions in one CompositeDisposable and disposes them
 * all when the presenter is destroyed.
 */
package ru.welnonix.feature.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter

@Deprecated("Легаси класс. Использовать BaseVm(BaseLifecycleAwareVm)")
abstract class BasePresenter<View : LoadingView> : MvpPresenter<View>() {

    protected var disposables = CompositeDisposable()

    protected fun Disposable.connect() {
        disposables.add(this)
    }

    @JvmName("connectDisposable")
    protected fun connect(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the same container rejects and disposes anything added later.
        disposables.dispose()
    }

    companion object

}

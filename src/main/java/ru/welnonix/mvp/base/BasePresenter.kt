/*
 * Base presenter that collects Rx subscriptions into one CompositeDisposable, through either the
 * connect extension or connect(disposable), and disposes all of them when Moxy destroys the
 * presenter.
 */
package ru.welnonix.mvp.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import moxy.MvpPresenter

import ru.welnonix.feature.base.LoadingView
import ru.welnonix.util.AnalyticsUtil

abstract class BasePresenter<View : LoadingView> : MvpPresenter<View>() {

    companion object {
        private const val TAG = "BasePresenter"
    }

    protected var disposables = CompositeDisposable()

    fun Disposable.connect() {
        disposables.add(this)
    }

    @JvmName("connectDisposable")
    fun connect(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun getEventSource(fragmentName: String): String = AnalyticsUtil.getScreenName(fragmentName)

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything later added to this CompositeDisposable is disposed immediately.
        disposables.dispose()
    }
}

package ru.welnonix.mvp.base

import io.reactivex.disposables.a
import io.reactivex.disposables.b

import moxy.MvpPresenter

import ru.welnonix.mvp.view.ChallengeCompleteView
import ru.welnonix.util.AnalyticsUtil

abstract class BasePresenter<View : ChallengeCompleteView> : MvpPresenter<View>() {

    companion object {
        private const val TAG = "BasePresenter"
    }

    /**
     * Member extension, so connect() is callable only inside presenter subclasses; it passes its
     * receiver to disposables.
     */
    protected var disposables = a()

    fun b.connect() {
        disposables.b(this)
    }

    protected fun getEventSource(fragmentName: String): String = AnalyticsUtil.getScreenName(fragmentName)

    override fun onDestroy() {
        super.onDestroy()
        disposables.d()
    }
}

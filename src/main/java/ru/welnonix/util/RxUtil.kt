package ru.welnonix.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * runAfterDelay always runs the action on the main thread. Disposing the returned Disposable
 * before the delay ends means the action never runs. isActive treats null as inactive.
 */
object RxUtil {

    /**
     * Подписка на [Scheduler.IO], оповещение на главном потоке.
     * Выполнить действие [action] с задержкой [delay] (мс).
     * @return [Disposable].
     * @see TimeUnit.MILLISECONDS
     */
    @JvmStatic
    fun runAfterDelay(action: Runnable, delay: Long): Disposable =
            Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { action.run() }


    /**
     * Если [disposable] не завершён.
     * @see Disposable.isDisposed
     */
    fun isActive(disposable: Disposable?) = disposable != null && !disposable.isDisposed

    object Irrelevant {
        val INSTANCE: Irrelevant
            get() = this
    }
}

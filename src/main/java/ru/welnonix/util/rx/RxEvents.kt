package ru.welnonix.util.rx

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit
import schedulers.MainScheduler

/**
 * Events that carry no data, passed through subjects, and a helper that runs an action later.
 */
object RxEvents {

    /**
     * Something finished successfully; only the fact matters.
     */
    object SuccessEvent

    /**
     * A change of the app session: it came to the foreground, or a blocking screen went away.
     */
    object SessionEvent

    /**
     * Runs [action] on the main thread once [delayMillis] have passed. Disposing the result
     * cancels it.
     */
    @JvmStatic
    fun runAfterDelay(action: Action, delayMillis: Long): Disposable =
        Completable.timer(delayMillis, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainThread())
            .subscribe(action)
}

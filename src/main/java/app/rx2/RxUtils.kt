/*
 * Wraps common RxJava 2 scheduling and composition steps for Completable, Maybe, Observable and
 * Single. Background work goes to the io or newThread schedulers and results come back on the
 * Android main thread, or a shared retry handler is attached. Callers usually nest the helpers,
 * calling subscribeOn first and then observeOn. The outermost call sets the thread that delivers
 * results.
 */
package app.rx2

import schedulers.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import rx.android.scheduler.MainThreadSchedulers
import java.util.concurrent.TimeUnit

object RxUtils {

    fun concatCompletables(completables: List<Completable>): Completable =
        Completable.concat(completables)

    fun concatCompletablesVarargs(vararg completables: Completable): Completable =
        concatCompletables(completables.toList())
    
    /**
     * Completion is delivered on the main thread after the delay.
     */
    fun delayCompletable(millis: Long): Completable =
        Completable.complete().delay(millis, TimeUnit.MILLISECONDS, MainThreadSchedulers.mainThread())

    fun subscribeOnIoCompletable(completable: Completable): Completable =
        completable.subscribeOn(SchedulerProvider.io())

    fun <T: Any> subscribeOnIoMaybe(maybe: Maybe<T>): Maybe<T> =
        maybe.subscribeOn(SchedulerProvider.io())

    fun <T: Any> subscribeOnIoObservable(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(SchedulerProvider.io())

    fun <T: Any> subscribeOnIoSingle(single: Single<T>): Single<T> =
        single.subscribeOn(SchedulerProvider.io())

    fun subscribeOnMainCompletable(completable: Completable): Completable =
        completable.subscribeOn(MainThreadSchedulers.mainThread())
    
    fun <T: Any> subscribeOnNewThreadObservable(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(SchedulerProvider.newThread())

    /**
     * Unlike concat, merge subscribes to every Completable at once. It completes when all have
     * finished, or ends at the first error.
     */
    fun mergeCompletables(completables: List<Completable>): Completable =
        Completable.merge(completables.toList())

    fun mergeCompletablesVarargs(vararg completables: Completable): Completable =
        mergeCompletables(completables.toList())

    fun <T: Any> observeOnIoObservable(observable: Observable<T>): Observable<T> =
        observable.observeOn(SchedulerProvider.io())

    fun <T: Any> observeOnIoSingle(single: Single<T>): Single<T> =
        single.observeOn(SchedulerProvider.io())

    fun observeOnMainCompletable(completable: Completable): Completable =
        completable.observeOn(MainThreadSchedulers.mainThread())

    fun <T: Any> observeOnMainMaybe(maybe: Maybe<T>): Maybe<T> =
        maybe.observeOn(MainThreadSchedulers.mainThread())

    fun <T: Any> observeOnMainObservable(observable: Observable<T>): Observable<T> =
        observable.observeOn(MainThreadSchedulers.mainThread())

    fun <T: Any> observeOnMainSingle(single: Single<T>): Single<T> =
        single.observeOn(MainThreadSchedulers.mainThread())

    /**
     * A fresh RetryWithDelay is created per call, so each wrapped Observable gets its own attempt
     * budget.
     */
    fun <T: Any> retryWithDelay(
        observable: Observable<T>,
        maxRetries: Int,
        delaySeconds: Long,
        scheduler: Scheduler = SchedulerProvider.io(),
    ) = observable
        .retryWhen(RetryWithDelay(maxRetries, delaySeconds, scheduler))

    /**
     * The action runs on the main thread after the delay. Disposing the returned handle first
     * cancels it.
     */
    fun scheduleAfterDelay(millis: Long, action: () -> Unit): Disposable {
        return observeOnMainCompletable(
            subscribeOnIoCompletable(
                Completable.timer(millis, TimeUnit.MILLISECONDS)
            )
        ).subscribe { action() }
    }

    fun <T: Any> observableOf(value: T): Observable<T> =
        Observable.just(value)

    fun <T: Any> singleOf(value: T): Single<T> =
        Single.just(value)

    /**
     * Completes only when both the source and the timer finish, so at least millis must pass. A
     * source done in 200 ms with millis = 500 completes at about 500 ms. A source error ends it
     * early.
     */
    fun mergeWithDelay(completable: Completable, millis: Long): Completable =
        completable.mergeWith(
            Completable.timer(millis, TimeUnit.MILLISECONDS),
        )

}

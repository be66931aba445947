package rx

import io.reactivex.Observable
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider

/**
 * Subscribes on a new thread.
 */
fun <T> Observable<T>.subscribeOnNewThread(): Observable<T> = subscribeOn(SchedulerProvider.newThread())

/**
 * Subscribes on the main thread and delivers the items on a new thread.
 */
fun <T> Observable<T>.observeOnNewThreadSubscribeOnMain(): Observable<T> =
    observeOn(SchedulerProvider.newThread()).subscribeOn(MainThreadSchedulers.mainThread())

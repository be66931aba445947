/*
 * Shorthands that move each RxJava stream type onto the app's schedulers. subscribeOnIo runs the
 * upstream subscription on SchedulerProvider.io(). observeOnMain delivers results on
 * MainThreadSchedulers.mainThread(), and observeOnIo delivers them on io. A typical chain calls
 * subscribeOnIo and then observeOnMain.
 */
package rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider

/**
 * subscribeOn acts on subscription, so its place in the chain matters little. If several are
 * applied, the one nearest the source wins.
 */
fun <T> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(SchedulerProvider.io())

fun <T> Flowable<T>.subscribeOnIo(): Flowable<T> = subscribeOn(SchedulerProvider.io())

fun <T> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(SchedulerProvider.io())

fun <T> Maybe<T>.subscribeOnIo(): Maybe<T> = subscribeOn(SchedulerProvider.io())

fun Completable.subscribeOnIo(): Completable = subscribeOn(SchedulerProvider.io())

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(MainThreadSchedulers.mainThread())

fun <T> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(MainThreadSchedulers.mainThread())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(MainThreadSchedulers.mainThread())

fun <T> Maybe<T>.observeOnMain(): Maybe<T> = observeOn(MainThreadSchedulers.mainThread())

fun Completable.observeOnMain(): Completable = observeOn(MainThreadSchedulers.mainThread())

/**
 * Only Observable and Single have this variant. Operators after it run on io threads, where
 * blocking is allowed.
 */
fun <T> Observable<T>.observeOnIo(): Observable<T> = observeOn(SchedulerProvider.io())

fun <T> Single<T>.observeOnIo(): Single<T> = observeOn(SchedulerProvider.io())

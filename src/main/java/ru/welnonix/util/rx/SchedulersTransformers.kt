package ru.welnonix.util.rx

import io.reactivex.Observable
import io.reactivex.Single
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider

/**
 * Work runs on the IO scheduler and the result is delivered on the main thread.
 */
fun <T> Single<T>.applySingleSchedulers(): Single<T> =
    subscribeOn(SchedulerProvider.io()).observeOn(MainThreadSchedulers.mainThread())

fun <T> Observable<T>.applyObservableSchedulers(): Observable<T> =
    subscribeOn(SchedulerProvider.io()).observeOn(MainThreadSchedulers.mainThread())

fun <T> Single<T>.applySchedulers(): Single<T> = applySingleSchedulers()

fun <T> Observable<T>.applySchedulers(): Observable<T> = applyObservableSchedulers()

/**
 * Records the error in the local log; the subscriber still gets it.
 */
fun <T> Single<T>.handleErrors(): Single<T> =
    doOnError { ru.welnonix.common.logging.local.Logger.e(it) }

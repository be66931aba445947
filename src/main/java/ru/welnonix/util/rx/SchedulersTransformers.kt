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

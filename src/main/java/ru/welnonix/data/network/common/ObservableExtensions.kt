/*
 * Rx helpers for network streams: error filters that turn listed failure classes into an empty
 * result, and casts that map DomainConvertible items to the caller's chosen result type.
 */
package ru.welnonix.data.network.common

import app.network.util.DomainConvertible
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

fun <T> Maybe<T>.skipAllErrors() = onErrorResumeNext { _: Throwable ->
    Maybe.empty<T>()
}

@Suppress("UNCHECKED_CAST")
fun <T> Maybe<T>.skipErrors(vararg errors: KClass<out Throwable>) = onErrorResumeNext { error: Throwable ->
    if (errors.any { it == error::class }) {
        Maybe.empty<T>()
    } else {
        Maybe.error<T>(error)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Single<T>.skipErrors(vararg errors: KClass<out Throwable>) = onErrorResumeNext { error: Throwable ->
    if (errors.any { it == error::class }) {
        // Because the observable emits no item, the resulting Single signals
        // NoSuchElementException instead of succeeding.
        Single.fromObservable(Observable.empty<T>())
    } else {
        Single.error<T>(error)
    }
}

/**
 * R is never checked. Each item is mapped to Any? and the stream is cast unchecked, so a wrong R
 * surfaces only where an item is used.
 */
fun <T: DomainConvertible, R> Observable<T>.transform(): Observable<R> =
    map<Any?> { it.transform() } as Observable<R>

fun <T: Collection<DomainConvertible>, R> Observable<T>.transformCollection(): Observable<List<R>> =
    map<Any?> { it.map { item -> item.transform() } } as Observable<List<R>>

fun <T, R> Single<T>.transform(): Single<R>
        where T : DomainConvertible {
            return map<Any?> { it.transform() } as Single<R>
        }

fun <T, R> Single<T>.transformCollection(): Single<List<R>>
        where T : Collection<DomainConvertible> {
            return map<Any?> { collection: Collection<DomainConvertible> ->
                collection.map { it.transform() }
            } as Single<List<R>>
        }

fun <T: DomainConvertible, R> Maybe<T>.transform(): Maybe<R> =
    map<Any?> { it.transform() } as Maybe<R>

/*
 * Fallback for an empty Optional that yields an already completed Completable.
 */
package ru.welnonix.feature.basket.details.delivery

import io.reactivex.Completable

internal object EmptyCompletableSupplier : () -> Completable {
    override fun invoke(): Completable = Completable.complete()
}

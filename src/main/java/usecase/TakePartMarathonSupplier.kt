package usecase

import io.reactivex.Completable

/**
 * Signs the user up for the marathon; completes once participation is accepted.
 */
fun interface TakePartMarathonSupplier {
    operator fun invoke(): Completable
}

package relevance

import io.reactivex.Completable

/**
 * Creates the initial, empty relevance entity of the local menu store.
 */
interface RelevanceInteractor {
    operator fun invoke(): Completable
}

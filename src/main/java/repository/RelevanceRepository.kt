package repository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The relevance entities of the local menu store.
 */
interface RelevanceRepository {

    fun getRelevanceCount(): Single<Int>

    fun addEmptyRelevance(): Completable
}

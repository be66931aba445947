/*
 * Emits true through a Single when the repository's relevance count is above zero, otherwise
 * false.
 */
package app.relevance

import relevance.RelevanceFilter
import repository.RelevanceRepository
import io.reactivex.Single

class RelevanceFilterImpl(private val relevanceRepository: RelevanceRepository): RelevanceFilter {
    override fun invoke(): Single<Boolean> = relevanceRepository.getRelevanceCount().map { it > 0 }
}

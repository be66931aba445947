package app.relevance

import app.domain.RelevanceInteractor
import app.repository.RelevanceRepository

/**
 * Invoking the interactor returns the repository's observeRelevance result unchanged.
 */
class RelevanceSingleProvider(private val relevanceRepository: RelevanceRepository) : RelevanceInteractor {
    override operator fun invoke() = relevanceRepository.observeRelevance()
}

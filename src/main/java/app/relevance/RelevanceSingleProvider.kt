package app.relevance

import relevance.RelevanceInteractor
import repository.RelevanceRepository

/**
 * Invoking the interactor returns the repository's addEmptyRelevance result unchanged.
 */
class RelevanceSingleProvider(private val relevanceRepository: RelevanceRepository) : RelevanceInteractor {
    override operator fun invoke() = relevanceRepository.addEmptyRelevance()
}

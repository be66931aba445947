/*
 * Seeds the starting relevance, current restaurant state and user coordinates, but only when the
 * relevance filter reports no relevance entities. invoke takes the filter's boolean result and
 * passes it to initializeIfNeeded, which picks the work or an instant completion.
 */
package app.menu.initialization2

import io.reactivex.Completable
import relevance.RelevanceFilter
import relevance.RelevanceInteractor
import restaurant.InitialCurrentRestaurantStateUseCase
import restaurant.ResetCurrentCoordinatesUseCase
import startup.CompletableSupplier

class InitialStateCompletable(
    private val hasRelevanceEntities: RelevanceFilter,
    private val createInitialRelevance: RelevanceInteractor,
    private val createInitialCurrentRestaurantState: InitialCurrentRestaurantStateUseCase,
    private val setInitialUserCoordinates: ResetCurrentCoordinatesUseCase
) : CompletableSupplier {

    private fun initializeIfNeeded(hasRelevanceEntities: Boolean): Completable {
        return if (!hasRelevanceEntities) {
            // The three steps run one after another, each starting after the previous one
            // completes. An error stops the steps that follow.
            Completable.concatArray(
                createInitialRelevance(),
                createInitialCurrentRestaurantState(),
                setInitialUserCoordinates()
            )
        } else {
            Completable.complete()
        }
    }

    override fun invoke(): Completable = hasRelevanceEntities().flatMapCompletable(::initializeIfNeeded)
}

/*
 * Loads suggestions only for users who are not authorized: it reads the authorization state, then
 * either loads suggestions from the repository or completes at once.
 */
package app.bridge

import usecase.LoadServiceKeyUseCase
import auth.IsUserAuthorizedUseCase
import io.reactivex.Completable
import repository.SuggestionsRepository

class SuggestionsLoader(
        private val suggestionsRepository: SuggestionsRepository,
        private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase) : LoadServiceKeyUseCase {
    override operator fun invoke(): Completable {

        return isUserAuthorizedUseCase()
                .flatMapCompletable { completeOrLoadSuggestions(it) }
    }

    /**
     * An authorized user gets Completable.complete(), so the repository is not called; an error
     * from either step ends the returned Completable.
     */
    private fun completeOrLoadSuggestions(isAuthorized: Boolean) =
            if (!isAuthorized) suggestionsRepository.loadSuggestions() else Completable.complete()
}

/*
 * Fetches marathon info with the current auth token and exposes only whether that request
 * completed or failed, dropping the returned value.
 */
package app.marathon.usecase

import auth.GetAuthTokenUseCase
import app.marathon.domain.CompletableSupplierTwo
import repository.MarathonRepository
import io.reactivex.Completable

class JoinMarathon(
    private val marathonRepository: MarathonRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : CompletableSupplierTwo {

    override fun invoke(): Completable {
        return marathonRepository.getMarathonInfo(getAuthTokenUseCase().orEmpty())
            .ignoreElement()
    }

}

/*
 * Forwards a MenuUpdateRequest to MenuRepository.requestMenuUpdate and returns the repository's
 * Completable, so the repository decides timing and errors.
 */
package app.menu.usecase

import io.reactivex.Completable
import menu.RequestMenuUpdateUseCase
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import repository.MenuRepository

class RequestMenuUpdateUseCaseImpl(
    private val menuRepository: MenuRepository
) : RequestMenuUpdateUseCase {

    override fun invoke(request: MenuUpdateRequest): Completable =
        menuRepository.requestMenuUpdate(request)
}

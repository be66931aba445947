/*
 * Passes a MenuUpdate to MenuRepository for acceptance and returns the repository's Completable.
 * It is exposed as execute rather than invoke.
 */
package app.menu.usecase

import io.reactivex.Completable
import menu.AcceptMenuUpdateUseCase
import ru.welnonix.domain.model.menu.MenuUpdate
import repository.MenuRepository

class MenuUpdateUseCaseImpl(
    private val menuRepository: MenuRepository
) : AcceptMenuUpdateUseCase {

    override fun execute(menuUpdate: MenuUpdate): Completable = menuRepository.acceptMenuUpdate(menuUpdate)
}

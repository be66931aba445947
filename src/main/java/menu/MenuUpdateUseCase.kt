package menu

import io.reactivex.Completable
import ru.welnonix.domain.model.menu.MenuUpdateRequest

/**
 * Updates the menu for [request] when an update is due, and publishes the result.
 */
interface MenuUpdateUseCase {
    operator fun invoke(request: MenuUpdateRequest): Completable
}

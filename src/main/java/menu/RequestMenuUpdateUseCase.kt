package menu

import io.reactivex.Completable
import ru.welnonix.domain.model.menu.MenuUpdateRequest

/**
 * Asks for the menu to be loaded again as [request] describes.
 */
interface RequestMenuUpdateUseCase {
    operator fun invoke(request: MenuUpdateRequest): Completable
}

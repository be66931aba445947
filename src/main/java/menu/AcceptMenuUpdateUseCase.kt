package menu

import io.reactivex.Completable
import ru.welnonix.domain.model.menu.MenuUpdate

/**
 * Publishes the result of a finished menu update to its observers.
 */
interface AcceptMenuUpdateUseCase {
    fun execute(menuUpdate: MenuUpdate): Completable
}

package menu

import io.reactivex.Single
import ru.welnonix.domain.model.menu.MenuUpdateRequest

/**
 * Whether [menuUpdateRequest] should start a menu update now.
 */
interface CanUpdateMenuUseCase {
    operator fun invoke(menuUpdateRequest: MenuUpdateRequest): Single<Boolean>
}

package menu

import io.reactivex.Observable
import ru.welnonix.domain.model.menu.MenuUpdateRequest

/**
 * Emits every request to update the menu.
 */
interface ObserveMenuUpdateRequestUseCase {
    operator fun invoke(): Observable<MenuUpdateRequest>
}

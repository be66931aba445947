package menu

import io.reactivex.Observable
import ru.welnonix.domain.model.menu.MenuUpdate

/**
 * Emits the result of every menu update.
 */
interface ObserveMenuUpdatesUseCase {
    operator fun invoke(): Observable<MenuUpdate>
}

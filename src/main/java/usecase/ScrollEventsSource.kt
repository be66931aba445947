package usecase

import io.reactivex.Observable
import menu.MenuScrollType

/**
 * Emits every request to scroll the menu to its top, some of them with an order type to switch to.
 */
interface ScrollEventsSource {
    operator fun invoke(): Observable<MenuScrollType>
}

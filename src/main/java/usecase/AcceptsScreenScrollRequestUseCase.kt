package usecase

import menu.MenuScrollType

/**
 * Takes a request to scroll a screen (menu, coupons, spend crowns) to its top, possibly with a
 * change of the order type; the screen picks it up when it is shown.
 */
interface AcceptsScreenScrollRequestUseCase {
    operator fun invoke(scrollType: MenuScrollType)
}

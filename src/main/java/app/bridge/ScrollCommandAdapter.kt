/*
 * Takes a menu scroll request and sends the given scroll type to the menu scroll relay, returning
 * nothing.
 */
package app.bridge

import usecase.AcceptsScreenScrollRequestUseCase
import menu.MenuScrollRelay
import menu.MenuScrollType

class ScrollCommandAdapter(private val scrollManager: MenuScrollRelay): AcceptsScreenScrollRequestUseCase {
    override operator fun invoke(scrollType: MenuScrollType){
        scrollManager.send(scrollType)
    }
}

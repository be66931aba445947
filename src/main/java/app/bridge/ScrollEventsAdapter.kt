/*
 * Exposes the menu scroll relay's events unchanged as the scroll events source.
 */
package app.bridge

import usecase.ScrollEventsSource
import menu.MenuScrollRelay

class ScrollEventsAdapter(private val scrollManager: MenuScrollRelay): ScrollEventsSource {
    override operator fun invoke() = scrollManager.events()
}

/*
 * Carries out the fragment-close command by emitting the given tag on the card event relay.
 */
package app.bridge

import usecase.FragmentCloseCommand
import app.ui.relay.CardEventRelay

class FragmentCloserAdapter(private val fragmentCloserManager: CardEventRelay): FragmentCloseCommand {
    override operator fun invoke(tag: String) : Unit = fragmentCloserManager.emit(tag)
}

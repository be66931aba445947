/*
 * Holds the charity page URL, read once from saved state, and turns user clicks into one-shot
 * close events that observers collect through observeEvents.
 */
package ru.welnonix.feature.menu.charity

import androidx.lifecycle.SavedStateHandle

import javax.inject.Inject

import app.events.EventHub
import eventhub.createEventHub

import events.EventsProvider

import eventflow.EventFlow

import ru.welnonix.common.foundation.vm.DisposingVm

import state.store.StateHub
import statehub.createStateHub

class CharityViewModel @Inject constructor(
    savedInstanceState: SavedStateHandle
) : DisposingVm<CharityViewState>(), EventsProvider {

    /**
     * The URL falls back to an empty string when the saved-state key is absent, and nothing in
     * this class changes the state afterwards.
     */
    override val stateHub = createStateHub(
        StateHub,
        CharityViewState(
            urlToOpen = savedInstanceState.get<String>(KEY_CHARITY_URL) ?: "",
        )
    )
    private val events = createEventHub(this, this, EventHub)

    fun onUrlClicked(url: String) {
        // Only an exact match of the scroll-to-new-dishes link sends an event. Any other URL, even
        // one that differs only in case or query, is ignored here.
        if (url == SCROLL_TO_NEW_CATEGORY_URL) {
            events.send(CharityAction.CloseScreenWithAction)
        }
    }

    fun handleCloseAction() {
        events.send(CharityAction.CloseScreen)
    }

    override fun observeEvents(): EventFlow = events.observe()

    private companion object {
        const val KEY_CHARITY_URL = "KEY_CHARITY_URL"

        // Link inside the page that asks to close it and scroll the menu to the new dishes
        const val SCROLL_TO_NEW_CATEGORY_URL = "https://fastfood.example/category/scrollToNewDishes"
    }
}

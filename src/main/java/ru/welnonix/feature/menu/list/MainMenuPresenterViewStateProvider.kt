/*
 * Supplies Moxy with the view state for the main menu presenter.
 */
package ru.welnonix.feature.menu.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class MainMenuPresenterViewStateProvider : ViewStateProvider() {
    /**
     * Each call builds a new MenuViewState instead of reusing one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MenuViewState()
}

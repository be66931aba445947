/*
 * Returns a new view-state object on every call, letting Moxy hold and replay commands for the
 * game process view across reattachment.
 */
package ru.welnonix.feature.loyalty.main.game

import ru.welnonix.mvp.view.game.`GameProcessView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a GameProcessView$$State for GameProcessPresenter.
 */
open class `GameProcessPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GameProcessView$$State`()
    }
}

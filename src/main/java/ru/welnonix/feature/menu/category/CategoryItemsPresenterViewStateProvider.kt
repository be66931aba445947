/*
 * Gives Moxy a new CategoryItemsViewState each time a view state is requested.
 */
package ru.welnonix.feature.menu.category

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class CategoryItemsPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CategoryItemsViewState()
    }

}

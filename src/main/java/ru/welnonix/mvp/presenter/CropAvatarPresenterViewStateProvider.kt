/*
 * Gives the crop avatar presenter its view state, a new CropAvatarView$$State on each getViewState
 * call.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`CropAvatarView$$State`

class `CropAvatarPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CropAvatarView$$State`()
    }
}

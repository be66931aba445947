/*
 * Records the result of the update prompt in the auth session. The need-update flag is always
 * cleared, and then the mandatory flag is pushed to its relay.
 */
package ru.welnonix.feature.common.app_version

import app.feature.interactor.AuthSessionInteractor
import moxy.InjectViewState
import ru.welnonix.feature.base.BasePresenter

@InjectViewState
class AppVersionUpdatePresenter(
    private val authSessionInteractor: AuthSessionInteractor
) : BasePresenter<AppVersionUpdateView>() {

    fun applyMandatoryFlag(isMandatory: Boolean) {
        authSessionInteractor.setNeedUpdate(false)
        authSessionInteractor.mandatoryUpdateRelay().accept(isMandatory)
    }
}

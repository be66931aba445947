/*
 * Enables the 25-crowns offer only when the remote configuration flag is on and the user is
 * authorized. Thanks to short-circuiting, authorization is checked only when the flag is on.
 */
package app.usecase.impl

import app.analytics.RemoteConfigStore
import app.feature.interactor.AuthSessionInteractor
import app.rx.BooleanProviderA as IsTwentyFiveCrownsOfferEnabledUseCase

class IsTwentyFiveCrownsOfferEnabledUseCaseImpl(
    private val configurationInteractor: RemoteConfigStore,
    private val authSessionInteractor: AuthSessionInteractor,
) : IsTwentyFiveCrownsOfferEnabledUseCase {
    override fun invoke(): Boolean {
        return configurationInteractor.is25CrownsOfferEnabled && authSessionInteractor.isAuthorized
    }
}

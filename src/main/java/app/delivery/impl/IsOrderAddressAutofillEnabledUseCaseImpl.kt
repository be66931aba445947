package app.delivery.impl

import app.analytics.RemoteConfigStore
import order.IsOrderAddressAutofillEnabledUseCase

class IsOrderAddressAutofillEnabledUseCaseImpl(
    private val configurationInteractor: RemoteConfigStore
) : IsOrderAddressAutofillEnabledUseCase {
    /**
     * Read from the remote config on every call, so a config update applies at once.
     */
    override fun invoke(): Boolean = configurationInteractor.isAutofillEnabled
}

/*
 * Reports ready only when the remote new-cart flag and the user's CART_V2 feature are both on.
 */
package app.cart.adapter

import app.analytics.RemoteConfigStore
import app.callbacks2.IsReadyCheck
import app.feature.interactor.UserFeatureInteractor2
import ru.welnonix.domain.model.toggle_feature.FeatureType

class NewCartV2EnabledQueryImpl(
    private val configurationInteractor: RemoteConfigStore,
    private val userFeatureInteractor: UserFeatureInteractor2
) : IsReadyCheck {
    override fun invoke(): Boolean {
        // This short-circuits, so the user feature is not queried when the remote flag is false.
        return configurationInteractor.isNewCartEnabled
                && userFeatureInteractor.isFeatureEnabled(FeatureType.CART_V2)
    }
}

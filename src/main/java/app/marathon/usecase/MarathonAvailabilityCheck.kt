/*
 * Decides whether the marathon is available: both the remote configuration flag and the user's
 * MARATHON feature toggle must be true.
 */
package app.marathon.usecase

import app.analytics.RemoteConfigStore
import app.feature.interactor.UserFeatureInteractor2
import app.marathon.domain.SingleSupplier
import io.reactivex.Single
import ru.welnonix.domain.model.toggle_feature.FeatureType

class MarathonAvailabilityCheck(
    private val userFeatureInteractor: UserFeatureInteractor2,
    private val configurationInteractor: RemoteConfigStore
) : SingleSupplier {

    // region methods

    override fun invoke(): Single<Boolean> {
        // zipWith subscribes to both Singles and emits true only when both emit true; an error
        // from either fails the result.
        return loadMarathonEnabled()
            .zipWith(loadFeatureEnabled(), { isMarathonEnabled, isMarathonFeatureEnabled ->
                isMarathonEnabled && isMarathonFeatureEnabled
            })
    }

    // endregion

    // region helpers

    private fun loadMarathonEnabled(): Single<Boolean> = Single.fromCallable {
        // Read lazily on subscription, so each subscription sees the flag value at that moment.
        configurationInteractor.isMarathonEnabled
    }

    private fun loadFeatureEnabled(): Single<Boolean> = Single.fromCallable {
        userFeatureInteractor.isFeatureEnabled(FeatureType.MARATHON)
    }

    // endregion
}

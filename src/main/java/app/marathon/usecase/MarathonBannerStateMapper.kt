/*
 * Turns banner info into a banner state on subscription; every input becomes a Start state
 * carrying its title and image URL.
 */
package app.marathon.usecase

import app.marathon.domain.MarathonBannerAction
import io.reactivex.Single
import ru.welnonix.domain.model.marathon.MarathonBannerInfo
import ru.welnonix.domain.model.marathon.MarathonBannerState

class MarathonBannerStateMapper(
) : MarathonBannerAction {

    // region api methods

    override fun loadBanner(marathonBannerInfo: MarathonBannerInfo): Single<MarathonBannerState> {
        return marathonBannerInfo.let {
            // fromCallable defers the mapping until subscription and turns any exception it throws
            // into an error signal.
            Single.fromCallable {
                toBannerState(it)
            }
        }
    }

    // endregion

    // region helpers

    private fun toBannerState(marathonBannerInfo: MarathonBannerInfo): MarathonBannerState = marathonBannerInfo.run {
        MarathonBannerState.Start(
            title,
            imageUrl
        )
    }

    // endregion
}

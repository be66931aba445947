/*
 * Builds the finish banner state, Finish with the banner's title and subtitle while the given time
 * plus three days is still later than now, and Empty otherwise. The clock is read on each
 * subscription because the check runs inside fromCallable.
 */
package ru.welnonix.domain.use_case.marathon.impl

import androidx.annotation.VisibleForTesting
import io.reactivex.Single
import app.marathon.domain.MarathonBannerByDateAction
import org.joda.time.DateTime
import ru.welnonix.domain.model.marathon.MarathonBannerInfo
import ru.welnonix.domain.model.marathon.MarathonBannerState

class GetMarathonFinishBannerStateUseCase : MarathonBannerByDateAction{
    override fun loadBannerAt(marathonBannerInfo: MarathonBannerInfo, time: DateTime?): Single<MarathonBannerState> {
        return Single.fromCallable {
            // The finish banner stays visible for three days after the given time
            if (time?.plusDays(3)?.isAfter(DateTime.now()) == true) {
                MarathonBannerState.Finish(marathonBannerInfo.title, marathonBannerInfo.subtitle)
            } else {
                MarathonBannerState.Empty
            }
        }
    }

    @VisibleForTesting
    companion object
}

/*
 * Picks which marathon banner to show and builds its state through one of three injected actions,
 * chosen by participation and task progress. A banner of the matching type is looked up in
 * marathonInfo.banners first, and only a found banner is passed on to its action. If no banner of
 * that type exists, the chain completes empty and the result falls back to
 * MarathonBannerState.Empty; the branch choice is made when the Single is subscribed.
 */
package ru.welnonix.domain.use_case.marathon.impl

import io.reactivex.Maybe
import io.reactivex.Single
import app.marathon.domain.MarathonBannerAction
import app.marathon.domain.MarathonBannerByDateAction
import app.marathon.domain.MarathonBannerInfoAction
import app.marathon.domain.MarathonJoinAction
import ru.welnonix.domain.model.marathon.MarathonBannerInfo
import ru.welnonix.domain.model.marathon.MarathonBannerState
import ru.welnonix.domain.model.marathon.MarathonBannerType
import ru.welnonix.domain.model.marathon.MarathonInfo
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo

class GetMarathonBannerStateUseCase(
    private val getMarathonFinishBannerStateUseCase: MarathonBannerByDateAction,
    private val getMarathonInProgressBannerStateUseCase: MarathonBannerInfoAction,
    private val getMarathonStartBannerStateUseCase: MarathonBannerAction
) : MarathonJoinAction {

    private fun getMarathonBannerInfo(
        marathonInfo: MarathonInfo,
        bannerType: MarathonBannerType
    ): Maybe<MarathonBannerInfo> {
        // A null from the callable, meaning no banner of this type, makes the Maybe complete empty
        // instead of failing.
        return Maybe.fromCallable { marathonInfo.banners.firstOrNull { it.type == bannerType } }
    }

    override fun invoke(
        marathonInfo: MarathonInfo,
        marathonParticipationInfo: MarathonParticipationInfo
    ): Single<MarathonBannerState> {
        return Maybe.defer {
            when {
                // Both conditions are needed: 5 of 5 tasks finished without participation falls
                // through to the START branch, and an empty task list with a count of 0 also
                // counts as finished.
                marathonInfo.finishedTasksCount == marathonInfo.tasks.size
                        && marathonParticipationInfo.isParticipated -> {
                    getMarathonBannerInfo(marathonInfo, MarathonBannerType.FINISH).flatMapSingleElement {
                        getMarathonFinishBannerStateUseCase.loadBannerAt(it, marathonInfo.finishDate)
                    }
                }
                // Reached by participants with unfinished tasks, e.g. 2 of 5 done.
                marathonParticipationInfo.isParticipated -> {
                    getMarathonBannerInfo(marathonInfo, MarathonBannerType.IN_PROGRESS).flatMapSingleElement {
                        getMarathonInProgressBannerStateUseCase(it, marathonInfo)
                    }
                }
                else -> {
                    getMarathonBannerInfo(marathonInfo, MarathonBannerType.START).flatMapSingleElement {
                        getMarathonStartBannerStateUseCase.loadBanner(it)
                    }
                }
            }
        }.toSingle(MarathonBannerState.Empty)
    }
}

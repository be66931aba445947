/*
 * Builds the in-progress banner from the first task not yet done, combining it with the banner
 * image, the progress counters and the marathon end date. If every task is done, the Single fails
 * instead of emitting a state.
 */
package ru.welnonix.domain.use_case.marathon.impl

import io.reactivex.Single
import app.marathon.domain.MarathonBannerInfoAction
import ru.welnonix.domain.model.marathon.MarathonBannerInfo
import ru.welnonix.domain.model.marathon.MarathonBannerState
import ru.welnonix.domain.model.marathon.MarathonInfo

class GetMarathonInProgressBannerStateUseCase : MarathonBannerInfoAction {

    override fun invoke(
        marathonBannerInfo: MarathonBannerInfo, marathonInfo: MarathonInfo
    ): Single<MarathonBannerState> {
        return Single.fromCallable {
            val tasks = marathonInfo.tasks
            // Tasks are searched in list order, so with tasks 1 and 2 done and 3 open, task 3
            // supplies the title.
            val firstNotDoneTask = tasks.firstOrNull { !it.isDone }
                ?: throw Throwable("Для баннера прогресса Марафона не найдено невыполненное задание")
            MarathonBannerState.InProgress(
                title = firstNotDoneTask.title,
                imageUrl = marathonBannerInfo.imageUrl,
                finishedTaskCount = marathonInfo.finishedTasksCount,
                totalTaskCount = tasks.size,
                endDate = marathonInfo.marathonDetailsInfo.endDate,
                task = firstNotDoneTask
            )
        }
    }
}

/*
 * Maps a marathon task number to what the app should do when the task is opened: open the deep
 * link's URL, show the order-time change dialog, or fail.
 */
package app.marathon.usecase

import io.reactivex.Single
import ru.welnonix.domain.model.marathon.MarathonTaskDeepLink
import ru.welnonix.domain.model.marathon.MarathonTaskNavigationType
import ru.welnonix.domain.model.marathon.MarathonTaskNumber

object MarathonTaskNavigations {

    // region api methods

    @JvmStatic
    fun navigationFor(
        link: MarathonTaskDeepLink,
        number: MarathonTaskNumber
    ): Single<MarathonTaskNavigationType> {
        // The nested let calls only rename the arguments; the result is
        // link.toNavigationType(number).
        return link.let {
            number.let { i ->
                it.toNavigationType(
                    i
                )
            }
        }
    }

    // endregion

    // region helpers

    private fun MarathonTaskDeepLink.toNavigationType(
        taskNumber: MarathonTaskNumber
    ): Single<MarathonTaskNavigationType> = Single.fromCallable {
        // Runs inside fromCallable, so the throw for an unknown task arrives as an error on the
        // Single rather than at the call site.
        navigationTypeFor(taskNumber, this)
    }

    private fun navigationTypeFor(
        taskNumber: MarathonTaskNumber,
        link: MarathonTaskDeepLink
    ): MarathonTaskNavigationType = when (taskNumber) {
        MarathonTaskNumber.FIRST,
        MarathonTaskNumber.SECOND,
        MarathonTaskNumber.FOURTH,
        MarathonTaskNumber.FIFTH -> MarathonTaskNavigationType.OpenLink(link.link)

        // Only the third task ignores the link and opens the dialog instead.
        MarathonTaskNumber.THIRD -> MarathonTaskNavigationType.OpenChangeOrderTimeDialog

        MarathonTaskNumber.UNKNOWN -> {
            throw Throwable("Задание не существует")
        }
    }

    // endregion
}

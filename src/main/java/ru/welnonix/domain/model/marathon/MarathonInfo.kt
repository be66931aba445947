/*
 * Immutable marathon snapshot where every field has a default, so MarathonInfo() gives an empty
 * placeholder marked by id -1 and zero finished tasks.
 */
package ru.welnonix.domain.model.marathon

import org.joda.time.DateTime

data class MarathonInfo(
    val id: Int = EMPTY_ID,
    val name: String = "",
    val banners: List<MarathonBannerInfo> = emptyList(),
    val marathonDetailsInfo: MarathonDetailsInfo = MarathonDetailsInfo.EMPTY,
    val tasks: List<MarathonTask> = emptyList(),
    val finishedTasksCount: Int = EMPTY_FINISHED_TASKS_COUNT,
    val finishDate: DateTime? = null,
) {

    companion object {
        /**
         * Equals any MarathonInfo() built without arguments, because data class equality compares
         * fields.
         */
        val EMPTY = MarathonInfo()
        const val EMPTY_ID = -1
        const val EMPTY_FINISHED_TASKS_COUNT = 0
        const val MVP_MARATHON_ID = 1
    }
}

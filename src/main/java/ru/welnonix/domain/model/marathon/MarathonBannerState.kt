/*
 * Sealed set of banner states: Loading and Empty carry no data, while Start, InProgress and Finish
 * carry only the fields that phase needs.
 */
package ru.welnonix.domain.model.marathon

import org.joda.time.DateTime

sealed class MarathonBannerState {

    data object Loading : MarathonBannerState()

    data object Empty : MarathonBannerState()

    data class Start(
        val title: String,
        val imageUrl: String,
    ) : MarathonBannerState()

    /**
     * Progress is held as two separate counts, such as 3 of 10 tasks, plus an optional end date
     * and one task.
     */
    data class InProgress(
        val title: String,
        val imageUrl: String,
        val finishedTaskCount: Int,
        val totalTaskCount: Int,
        val endDate: DateTime?,
        val task: MarathonTask,
    ) : MarathonBannerState()

    data class Finish(
        val title: String,
        val subtitle: String,
    ) : MarathonBannerState()
}

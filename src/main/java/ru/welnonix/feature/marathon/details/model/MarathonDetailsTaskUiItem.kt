package ru.welnonix.feature.marathon.details.model

import marathon.MarathonTaskUiItem
import ru.welnonix.domain.model.marathon.MarathonTask

/**
 * Each task keeps its own done flag, while participation applies to all tasks.
 */
fun List<MarathonTask>.toUiItems(isParticipated: Boolean): List<MarathonTaskUiItem> = map { task ->
    MarathonTaskUiItem(
        task,
        TaskUiStatus.resolve(
            isParticipated = isParticipated,
            isDone = task.isDone,
        ),
    )
}

package ru.welnonix.feature.marathon.details.model

import ru.welnonix.domain.model.marathon.MarathonTask

/**
 * A marathon task as the details list shows it, with its status for the current participation.
 */
data class MarathonDetailsTaskUiItem(
    val task: MarathonTask,
    val status: TaskUiStatus,
) {
    val id: String
        get() = task.title
}

/**
 * Each task keeps its own done flag, while participation applies to all tasks.
 */
fun List<MarathonTask>.toUiItems(isParticipated: Boolean): List<MarathonDetailsTaskUiItem> = map { task ->
    MarathonDetailsTaskUiItem(
        task,
        TaskUiStatus.resolve(
            isParticipated = isParticipated,
            isDone = task.isDone,
        ),
    )
}

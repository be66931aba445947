/*
 * Turns a task's completion and the participation flag into one of three display states for the
 * marathon details list.
 */
package ru.welnonix.feature.marathon.details.model

enum class TaskUiStatus {
    NOT_STARTED,
    IN_PROGRESS,
    FINISHED;

    companion object {

        fun resolve(isParticipated: Boolean, isDone: Boolean): TaskUiStatus {
            return when {
                // Completion wins: a done task shows as finished even when isParticipated is
                // false.
                isDone -> FINISHED
                isParticipated -> IN_PROGRESS
                else -> NOT_STARTED
            }
        }

        fun create(isParticipationCompleted: Boolean, isTaskCompleted: Boolean): TaskUiStatus =
            resolve(isParticipated = isParticipationCompleted, isDone = isTaskCompleted)
    }
}

/*
 * One marathon task; its defaults give a blank, undone task numbered UNKNOWN.
 */
package ru.welnonix.domain.model.marathon

data class MarathonTask(
    val number: MarathonTaskNumber = MarathonTaskNumber.UNKNOWN,
    val title: String = "",
    val description: String = "",
    val deepLinks: List<MarathonTaskDeepLink> = emptyList(),
    val isDone: Boolean = false
)

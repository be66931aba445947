/*
 * Marathon actions, each carrying a fixed integer code from 0 to 4.
 */
package ru.welnonix.domain.model.marathon

enum class MarathonTaskActionType(val intValue: Int) {
    MARATHON_START(0),
    CLOSE_MENU_BANNER(1),
    CLOSE_LOYALTY_BANNER(2),
    OPEN_FIRST_TASK_DEEP_LINK(3),
    OPEN_SECOND_TASK_DEEP_LINK(4);
}

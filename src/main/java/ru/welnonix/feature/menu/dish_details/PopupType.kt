package ru.welnonix.feature.menu.dish_details

/**
 * Popups of the dish details screen that are shown at most once per session. The name is the
 * popup id the per-session tracker records.
 */
enum class PopupType {
    TASTE,
}

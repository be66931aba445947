package ru.welnonix.domain.model.menu

/**
 * No menu loaded yet, or the last update failed and the shown menu stays as it was.
 */
data object Empty : MenuContentState

/*
 * Sealed marker for menu states, so its implementations must stay in this module and package.
 */
package ru.welnonix.domain.model.menu

sealed interface MenuContentState

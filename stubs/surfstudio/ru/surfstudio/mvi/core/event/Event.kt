// Stand-in for ru.surfstudio.mvi.core (Surf MVI core): base type of the events a screen emits.
package ru.surfstudio.mvi.core.event

/**
 * Marker of a screen event: user actions and results sent to the screen's reducer.
 */
interface Event

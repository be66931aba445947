package events

/**
 * Marker of one-off events a view model sends to its screen (navigation, messages).
 */
interface ViewEvent

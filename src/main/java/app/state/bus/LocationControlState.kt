package app.state.bus

/**
 * Whether the location control screen is shown.
 */
enum class LocationControlState {
    OPENED,
    CLOSED
}

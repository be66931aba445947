package app.callbacks

/**
 * Answers a yes/no state.
 */
interface BooleanProbe {
    operator fun invoke(): Boolean
}

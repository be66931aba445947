package app.callbacks

/**
 * Answers a yes/no condition.
 */
interface BooleanGate {
    operator fun invoke(): Boolean
}

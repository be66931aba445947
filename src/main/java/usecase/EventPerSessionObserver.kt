package usecase

/**
 * Whether a one-per-session event has already happened in this session.
 */
interface EventPerSessionObserver {
    operator fun invoke(): Boolean
}

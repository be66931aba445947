package takeoutoption

/**
 * Forgets the table number stored for a take-out order to the table.
 */
interface ClearTakeOutTableNumberUseCase {
    operator fun invoke()
}

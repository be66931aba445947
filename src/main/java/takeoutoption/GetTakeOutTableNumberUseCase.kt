package takeoutoption

/**
 * The table number stored for a take-out order to the table, or null.
 */
interface GetTakeOutTableNumberUseCase {
    operator fun invoke(): String?
}

package takeoutoption

/**
 * Stores the table number for a take-out order to the table; null clears it.
 */
interface SetTakeOutTableNumberUseCase {
    operator fun invoke(tableNumber: String?)
}

package takeoutoption

/**
 * Forgets the car and comment stored for a take-out order to the parking.
 */
interface ClearTakeOutParkingDataUseCase {
    operator fun invoke()
}

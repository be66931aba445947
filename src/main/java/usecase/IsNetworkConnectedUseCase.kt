package usecase

/**
 * Whether the device is online at the moment of the call.
 */
interface IsNetworkConnectedUseCase {
    operator fun invoke(): Boolean
}

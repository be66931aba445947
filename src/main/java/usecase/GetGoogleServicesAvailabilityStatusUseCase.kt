package usecase

import app.gms.GoogleServicesStatus

/**
 * Whether the device's mobile services can serve the app, and the error to show when they can't.
 */
interface GetGoogleServicesAvailabilityStatusUseCase {
    operator fun invoke(): GoogleServicesStatus
}

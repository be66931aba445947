package usecase

import io.reactivex.Completable

/**
 * Signs the user in on a restaurant kiosk whose QR code was scanned; [data] is the code's content.
 */
interface AuthForKioskByQrCodeUseCase {
    operator fun invoke(data: String): Completable
}

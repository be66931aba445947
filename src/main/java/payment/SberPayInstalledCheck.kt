package payment

import io.reactivex.Single

/**
 * Whether the wallet app the payment goes through is installed on the device.
 */
interface SberPayInstalledCheck {
    operator fun invoke(): Single<Boolean>
}

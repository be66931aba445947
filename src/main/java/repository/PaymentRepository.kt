package repository

/**
 * Availability of the wallet payment on this device and whether the user has turned it on.
 */
interface PaymentRepository {

    /** Whether the wallet app is installed on the device. */
    fun isPaymentAvailable(): Boolean

    fun isPaymentEnabled(): Boolean

    fun setPaymentEnabled(enabled: Boolean)
}

/*
 * Sealed set of per-method payment extras, so a when over it can be exhaustive; None carries no
 * data.
 */
package ru.welnonix.domain.model.cartV2

import ru.welnonix.domain.model.payment.sbp.SbpBank

sealed class OrderRequestPaymentBundleExtra {
    data object None : OrderRequestPaymentBundleExtra()

    data class SberSyrovel(
        val bonusValue: Long,
    ) : OrderRequestPaymentBundleExtra()

    /**
     * selectedSbpBank is nullable, so this extra can exist with no bank chosen.
     */
    data class Sbp(
        val selectedSbpBank: SbpBank?,
    ) : OrderRequestPaymentBundleExtra()

    data class TelnoTia(
        val serviceFee: Long,
    ) : OrderRequestPaymentBundleExtra()
}

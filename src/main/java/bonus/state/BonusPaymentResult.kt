/*
 * Serializable outcomes of a bonus payment. Only Accept carries amounts, split into bonus and card
 * parts as Long.
 */
package bonus.state

import java.io.Serializable

internal sealed class BonusPaymentResult : Serializable {

    data object Decline: BonusPaymentResult()
    data object Closed: BonusPaymentResult()
    data class Accept(val selectedBonusValue: Long, val cardPaymentValue: Long): BonusPaymentResult()
}

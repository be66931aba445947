package bonus.state

import java.io.Serializable

/**
 * Serializable choice of how bonuses are applied. Both cases override the base value, and
 * WithdrawBonus defaults it to zero.
 */
sealed class BonusSelection(open val selectedBonusValue: Long) : Serializable {

    data class WithdrawBonus(override val selectedBonusValue: Long = 0) : BonusSelection(selectedBonusValue)
    data class PayBonus(override val selectedBonusValue: Long) : BonusSelection(selectedBonusValue)
}

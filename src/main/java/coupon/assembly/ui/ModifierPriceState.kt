/*
 * Gives four display states for a modifier price; only Enabled carries an amount.
 */
package coupon.assembly.ui

sealed class ModifierPriceState {
    object Hidden : ModifierPriceState()
    data class Enabled(val price: Long) : ModifierPriceState()
    object Disabled : ModifierPriceState()
    object Unavailable : ModifierPriceState()
}

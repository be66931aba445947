/*
 * Passes each Long it receives to the presenter's updateSpendsCrownBlockState.
 */
package ru.welnonix.feature.cart.my_order

internal class CrownBlockStateUpdater(private val self: CartMyOrderStepPresenter) : (Long) -> Unit {
    override fun invoke(spendCrown: Long) {
        self.updateSpendsCrownBlockState(spendCrown)
    }
}

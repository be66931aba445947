/*
 * Holds the bank most recently chosen for the SBP payment flow in a shared flow, so that the code
 * that emits a selection and the code that consumes it do not need to reference each other.
 */
package com.yandex.pay.base.core.models.bankselector

import com.yandex.pay.base.core.models.banks.AvailablePaymentsBank
import kotlinx.coroutines.flow.MutableSharedFlow

class NewSbpBankSelectionBridge {
    /**
     * With replay = 1, a collector that subscribes after a bank was emitted still receives the
     * latest selection.
     */
    val bankSelectionFlow = MutableSharedFlow<AvailablePaymentsBank>(replay = 1)
}

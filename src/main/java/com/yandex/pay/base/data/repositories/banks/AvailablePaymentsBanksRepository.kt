/*
 * Holds the session's available banks as a state flow that starts at Initial and moves through
 * loading, data and error.
 */
package com.yandex.pay.base.data.repositories.banks

import com.yandex.pay.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

import javax.inject.Inject

@SessionScope
internal class AvailablePaymentsBanksRepository @Inject constructor() :
    BaseStateFlowRepository<AvailablePaymentsBanksRepository.State>(State.Initial) {

    sealed interface State {

        object Initial : State

        object Loading : State

        data class Data(val banksSet: Set<AvailablePaymentsBank>) : State

        object Error : State

        /**
         * Returns true only for Data with at least one bank, so an empty Data counts as having no
         * banks.
         */
        fun containsData(): Boolean = this is Data && this.banksSet.isNotEmpty()
    }
}

/*
 * Loads the banks available for payment each time the auth token state is reloaded, and publishes
 * them through a shared repository. When the token is authorized, it marks the repository as
 * loading and fetches bank data and bank logos at the same time. Banks with no launch target are
 * dropped, and each remaining bank is stored with its circle logo. If the bank fetch fails, it
 * stores an error and reports it. loadData and clearData override ReloadableMiddleware, which is
 * given authFacade.tokenState.
 */
package com.yandex.pay.base.data.middleware

import com.yandex.pay.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.core.usecases.network.banks.GetAvailablePaymentsBanksDataUseCase
import com.yandex.pay.base.core.usecases.network.cards.GetBankLogosUseCase
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository.State
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

@SessionScope
internal class AvailablePaymentsBanksMiddleware @Inject constructor(
    coroutineScopes: CoroutineScopes,
    private val availablePaymentsBanksRepository: AvailablePaymentsBanksRepository,
    private val getAvailablePaymentsBanksDataUseCase: GetAvailablePaymentsBanksDataUseCase,
    private val getBankLogosUseCase: GetBankLogosUseCase,
    private val authFacade: IAuthFacade,
    private val metrica: Metrica
) : ReloadableMiddleware<TokenState>(coroutineScopes, authFacade.tokenState) {

    override suspend fun loadData(data: TokenState) {
        when (data) {
            is TokenState.Authorized -> {
                // If the current state already holds data, the method returns here, so it neither
                // resets the state to Loading nor fetches again.
                if (availablePaymentsBanksRepository.stateFlow.value.containsData()) return
                availablePaymentsBanksRepository.reduce { State.Loading }
                coroutineScope {
                    // The bank list is fetched in async while the logos are fetched on the current
                    // coroutine, so the two requests overlap; getOrNull turns any failure into
                    // null.
                    val getAvailablePaymentsBanksDeferred = async {
                        getAvailablePaymentsBanksDataUseCase.execute(Unit).getOrNull()
                    }
                    val getBankLogosDataUseCase = getBankLogosUseCase.execute(Unit).getOrNull()
                    val availablePaymentsBankList = getAvailablePaymentsBanksDeferred.await()
                    // Only a missing bank list counts as an error; if the logo map is null, the
                    // banks are still stored, just without icons.
                    if (availablePaymentsBankList != null) {
                        updateAvailableBanksRepository(
                            banksData = availablePaymentsBankList,
                            banksIcons = getBankLogosDataUseCase
                        )
                    } else {
                        availablePaymentsBanksRepository.reduce { State.Error }
                        metrica.reportLogicError("NullAvailableBanksAfterLoading")
                    }
                }
            }

            // Empty and Initial tokens leave the repository as it is.
            TokenState.Empty -> Unit
            TokenState.Initial -> Unit
        }
    }

    override fun clearData() {
        // Only a Data state is emptied; Loading and Error states stay unchanged.
        availablePaymentsBanksRepository.reduce { state ->
            if (state is State.Data) State.Data(setOf()) else state
        }
    }

    private fun updateAvailableBanksRepository(
        banksData: List<AvailablePaymentsBank.BankData>,
        banksIcons: Map<String, BankLogo>?
    ) {
        // For example, a bank whose issuerBank has no entry in banksIcons, or any bank when
        // banksIcons is null, gets a null logo; toSet removes entries that compare equal.
        availablePaymentsBanksRepository.reduce {
            State.Data(
                banksData
                    .filterNot { it.isUseless() }
                    .map {
                        AvailablePaymentsBank(
                            it,
                            banksIcons?.get(it.issuerBank)?.circleLogo
                        )
                    }.toSet()
            )
        }
    }

    /**
     * A bank is filtered out when both its launcherWebClientUrl and its launcherScheme are null.
     */
    private fun AvailablePaymentsBank.BankData.isUseless(): Boolean =
        launcherWebClientUrl == null && launcherScheme == null
}

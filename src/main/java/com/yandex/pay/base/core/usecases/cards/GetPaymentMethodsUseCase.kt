/*
 * Builds PaymentMethodsInfo by combining three flows: the user's cards, SBP tokens and the default
 * payment method. Each source is started through execute(). A new info object is emitted whenever
 * any source emits. A null card list becomes an empty list and a null token set becomes an empty
 * set. The selected payment method is derived only from the default method, and the work runs on
 * the io dispatcher.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.PaymentMethodsInfo
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class GetPaymentMethodsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val metrica: Metrica,
    private val getCardsUseCase: GetCardsUseCase,
    private val getSbpTokensUseCase: GetSbpTokensUseCase,
    private val getDefaultPaymentMethodUseCase: GetDefaultPaymentMethodUseCase,
) : FlowUseCase<Unit, PaymentMethodsInfo>(dispatchers.io) {

    override fun run(params: Unit): Flow<PaymentMethodsInfo> {
        // combine emits nothing until each of the three flows has emitted at least once. Because
        // the default-method flow skips the repository's Initial state, no info appears until that
        // repository has produced data or an error.
        return combine(
            flow = getCardsUseCase.execute().map { it ?: emptyList() },
            flow2 = getSbpTokensUseCase.execute(),
            flow3 = getDefaultPaymentMethodUseCase.execute(),
        ) { cards, tokens, defaultPaymentMethod ->
            PaymentMethodsInfo(
                cardSet = cards.toMutableSet().apply {
                    // The filter runs on a new set, so the list from getCardsUseCase is left
                    // unchanged and duplicate cards collapse into one entry. Plus cards are
                    // removed here.
                    removeIf { it.yaBankData.isPlus }
                },
                sbpTokensSet = tokens ?: emptySet(),
                defaultCard = defaultPaymentMethod,
                selectedPaymentMethod = calculateSelectedPaymentMethod(
                    paymentMethod = defaultPaymentMethod
                )
            )
        }
    }

    private fun calculateSelectedPaymentMethod(
        paymentMethod: UserPaymentMethod?
    ): SelectedPaymentMethod {
        // A null default gives NewCard, and an SBP token gives Sbp with the same id value. A card
        // gives Card with its id value, unless it is flagged as Plus.
        return when (paymentMethod) {
            null -> {
                SelectedPaymentMethod.NewCard
            }

            is UserCard -> {
                if (paymentMethod.yaBankData.isPlus) {
                    SelectedPaymentMethod.PlusCard
                } else {
                    SelectedPaymentMethod.Card(UserCardInfo.Id(value = paymentMethod.id.value))
                }
            }

            is UserSbpToken -> {
                SelectedPaymentMethod.Sbp(
                    tokenId = UserSbpTokenInfo.Id(value = paymentMethod.id.value)
                )
            }
        }
    }
}

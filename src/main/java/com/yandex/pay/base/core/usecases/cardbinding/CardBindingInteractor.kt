/*
 * Runs a new-card binding as a flow of CardBindingState values and copies each value into a
 * StateFlow that other code can observe. The card data is encrypted, then a binding is created and
 * verified. The check step's states are passed on until one is Authorized, then the card is synced
 * and added before Success is emitted. reset puts the shared state back to NotStarted.
 */
package com.yandex.pay.base.core.usecases.cardbinding

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cards.AddCardUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.CheckCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.EncryptCardDataUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.NewCardBindingUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.SyncCardUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.VerifyCardBindingUseCase
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

@FragmentScope
internal class CardBindingInteractor @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val encryptCardDataUseCase: EncryptCardDataUseCase,
    private val newCardBindingUseCase: NewCardBindingUseCase,
    private val verifyCardBindingUseCase: VerifyCardBindingUseCase,
    private val checkCardBindingUseCase: CheckCardBindingUseCase,
    private val syncCardUseCase: SyncCardUseCase,
    private val addCardUserCase: AddCardUseCase,
    private val metrica: Metrica,
) {
    /**
     * Starts at NotStarted and then holds the last value emitted by a collected bindNewCard flow.
     */
    private val internalCardBindingState: MutableStateFlow<CardBindingState> = MutableStateFlow(CardBindingState.NotStarted)
    val cardBindingState: StateFlow<CardBindingState> = internalCardBindingState

    private fun cardBindingFlow(newCard: NewCard): Flow<CardBindingState> = flow {
        try {
            // Emitted before any network step, so observers leave NotStarted at once.
            emit(CardBindingState.Initial)

            val addCardCheckoutData = encryptCardDataUseCase.execute(newCard)
            val cardBindingId = newCardBindingUseCase.execute(addCardCheckoutData)
                .getOrThrow()
            val cardBindingPurchase = verifyCardBindingUseCase.execute(cardBindingId)
                .getOrThrow()
            // Forward every polling state until the card is authorized
            val cardBindingAuthorized = checkCardBindingUseCase.execute(cardBindingPurchase)
                .onEach { emit(it) }
                .filterIsInstance<CardBindingState.Authorized>()
                .first()
            // first() stops the check flow at the first Authorized state, so no later polling
            // state is emitted. If the check flow completes without one, first() throws
            // NoSuchElementException, which ends as Error.
            val card = syncCardUseCase.execute(cardBindingAuthorized.cardId)
                .getOrThrow()
            addCardUserCase.execute(card)
            emit(CardBindingState.Success(card))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector stops the chain instead of being reported
            // and turned into Error.
            throw e
        } catch (e: Throwable) {
            // Every failure other than cancellation, including a failed Result from getOrThrow, ends
            // as Error instead of reaching the collector as an exception.
            metrica.reportException(e, "Card binding failed")
            emit(CardBindingState.Error(e))
        }
    }

    /**
     * The flow is cold, so each collection runs the whole binding again. onEach comes after
     * flowOn, so state updates run in the collector's context rather than on the default
     * dispatcher.
     */
    suspend fun bindNewCard(newCard: NewCard): Flow<CardBindingState> = cardBindingFlow(newCard)
        .flowOn(coroutineDispatchers.default)
        .onEach { internalCardBindingState.emit(it) }

    /**
     * Does not stop a binding that is still being collected, so its next state overwrites
     * NotStarted.
     */
    suspend fun reset() {
        internalCardBindingState.emit(CardBindingState.NotStarted)
    }
}

/*
 * Keeps one observable plus-card state for a fragment by combining the user's stored cards, a
 * cashback value and the bank-side card state from PlusCardRepository. updatePlusCard reads cards
 * and cashback once, then collects the repository state, and fillPlusCardWithData handles each
 * emission. For each one it either shows the stored plus card, offers to open one, syncs a card
 * the bank knows but the local list lacks, or clears the state. Syncing emits a loading state and
 * then a content or error state, reporting problems to metrica. Every result is written to one
 * MutableStateFlow that callers read through plusCardFlow.
 */
package com.yandex.pay.domain.usecases.pluscard

import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.base.core.models.cards.BankPlusCardState
import com.yandex.pay.base.core.models.cards.GetPlusCardParams
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.YaBankData
import com.yandex.pay.base.core.repositories.cards.PlusCardRepository
import com.yandex.pay.base.core.usecases.cards.AddCardUseCase
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.cards.GetPlusCardCashbackUseCase
import com.yandex.pay.base.core.usecases.network.cardbinding.SyncCardUseCase
import com.yandex.pay.core.design.R
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.widgets.plus.card.PlusCardErrorType
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.data.metrica.pluscard.PlusCardEvent
import com.yandex.pay.feature.bank.sdk.api.models.CardInfoState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

@FragmentScope
internal class PlusCardInteractor @Inject constructor(
    private val metrica: Metrica,
    private val getCardsUseCase: GetCardsUseCase,
    private val getPlusCardCashbackUseCase: GetPlusCardCashbackUseCase,
    private val syncCardUseCase: SyncCardUseCase,
    private val addCardUserCase: AddCardUseCase,
    private val plusCardRepository: PlusCardRepository,
) {

    /**
     * Holds the collection started by the latest updatePlusCard call. It is cancelled before a new
     * one starts, so only one collector writes the state at a time.
     */
    private var _job: Job? = null
    /**
     * Starts as null, and null means there is no plus card to show.
     */
    private val plusCardStateFlow: MutableStateFlow<PlusCardInfo?> = MutableStateFlow(null)
    internal val plusCardFlow: StateFlow<PlusCardInfo?>
        get() = plusCardStateFlow.asStateFlow()

    private suspend fun fillPlusCardWithData(
        params: GetPlusCardParams,
        sdkCards: List<UserCard>,
        plusCardState: BankPlusCardState,
        cashback: Int?,
    ) {
        // Putting the cards in a set merges duplicates that UserCard's equals treats as equal
        // before the plus-card count is taken.
        val userCards = sdkCards.toMutableSet()
        // singleOrNull gives null for zero or for more than one plus card, so two plus cards are
        // handled like none.
        val plusCardFromSdk = userCards.singleOrNull { it.yaBankData.isPlus }

        if (plusCardFromSdk != null) {
            // The balance is attached only when the bank state is Data.
            if (plusCardState is BankPlusCardState.Data) {
                plusCardStateFlow.emit(
                    plusCardFromSdk.toPlusCardInfo(
                        balance = plusCardState.getBalance(),
                        cashback = cashback,
                    ),
                )
                return
            }

            val plusCardInfo = plusCardFromSdk.toPlusCardInfo(cashback = cashback)
            // Without bank data the stored card is shown only if params.canOpenPlusCard is true;
            // otherwise the state becomes null.
            plusCardStateFlow.emit(plusCardInfo.takeIf { params.canOpenPlusCard })
            return
        }

        // No plus card is stored locally, so the bank data decides what happens, and only when
        // opening is allowed.
        if (plusCardState is BankPlusCardState.Data && params.canOpenPlusCard) {
            resolveCardState(
                cardState = plusCardState,
                params = params,
                cashback = cashback,
            )
            return
        }

        plusCardStateFlow.emit(null)
    }

    /**
     * Both fields are null when cardInfo or its balance is missing; a present amount is wrapped in
     * FinancialAmount.
     */
    private fun BankPlusCardState.Data.getBalance(): PlusCardInfo.Amount {
        return PlusCardInfo.Amount(
            this.cardInfo?.balance?.formattedAmount,
            this.cardInfo?.balance?.amount?.let(::FinancialAmount),
        )
    }

    private suspend fun resolveCardState(
        cardState: BankPlusCardState.Data,
        params: GetPlusCardParams,
        cashback: Int?,
    ) {
        when (cardState.cardInfo?.cardInfoState) {
            null -> {
                plusCardStateFlow.emit(null)
            }

            // NORMAL with no local plus card counts as a desynchronization and triggers a sync.
            // With a null cardId nothing is emitted and the previous state stays.
            CardInfoState.NORMAL -> {
                val cardId = cardState.cardInfo?.cardId
                if (cardId != null) {
                    metrica.reportBankSdkError(PlusCardEvent.PlusCardDesynchronization)
                    syncPlusCard(
                        cardTrustId = cardId,
                        params = params,
                        plusCardState = cardState,
                    )
                }
            }

            // NEED_OPEN shows the bank's card info with cashback so the user can open the card.
            CardInfoState.NEED_OPEN -> {
                val plusCardInfo = cardState.cardInfo?.toPlusCardInfo(cashback = cashback)
                plusCardStateFlow.emit(plusCardInfo)
            }

            else -> {
                // No-op
            }
        }
    }

    /**
     * Pushes a bank-known card into the local card list, then re-reads the list and emits content
     * when a single plus card is found. It emits an error state with the card id otherwise.
     */
    private suspend fun syncPlusCard(
        cardTrustId: String,
        params: GetPlusCardParams,
        plusCardState: BankPlusCardState,
    ) {
        // Emitted first so the UI shows progress while the network calls run.
        plusCardStateFlow.emit(PlusCardInfo.createLoadingStatePlusCard())
        runCatching {
            val card = syncCardUseCase.execute(CardId(cardTrustId)).getOrThrow()
            // Adds the synced card to local storage with the YaBankData flags given here, before
            // the list is re-read.
            addCardUserCase.execute(card.copy(yaBankData = YaBankData(true, false, true)))

            // first() throws on an empty flow, and that failure goes to onFailure like any other.
            val userCards = getCardsUseCase.execute().map { it.orEmpty() }.first().toMutableSet()
            val cashback = getPlusCardCashbackUseCase.execute().first()
            val plusCard = userCards.singleOrNull { it.yaBankData.isPlus }

            if (plusCard != null) {
                if (plusCardState is BankPlusCardState.Data) {
                    plusCardStateFlow.emit(
                        plusCard.toPlusCardInfo(
                            balance = plusCardState.getBalance(),
                            cashback = cashback,
                        ),
                    )
                    return
                }

                val plusCardInfo = plusCard.toPlusCardInfo(cashback = cashback)
                plusCardStateFlow.emit(plusCardInfo.takeIf { params.canOpenPlusCard })
                return
            }

            // The sync succeeded but the re-read list still has no single plus card, so an error
            // state is shown and a logic error is reported.
            plusCardStateFlow.emit(
                PlusCardInfo.createErrorStatePlusCard(
                    cardId = cardTrustId,
                    errorType = PlusCardErrorType.ERROR_SYNCING_CARD,
                ),
            )

            val error = "Somehow we've added plus card to the backend without actually adding it:)"
            metrica.reportLogicError(error)
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // Cancellation is rethrown above so cancelling the job does not become an error state;
            // every other failure ends here.
            plusCardStateFlow.emit(
                PlusCardInfo.createErrorStatePlusCard(
                    cardId = cardTrustId,
                    errorType = PlusCardErrorType.ERROR_SYNCING_CARD,
                ),
            )

            metrica.reportException(throwable, "PlusCardSyncError")
        }
    }

    /**
     * Builds a Content state from the card's id and light short logo. A null cashback leaves the
     * Cashback field null.
     */
    private fun UserCard.toPlusCardInfo(
        balance: PlusCardInfo.Amount? = null,
        cashback: Int? = null,
    ): PlusCardInfo {
        return PlusCardInfo(
            cardId = PlusCardInfo.Id(id.value),
            state = PlusCardInfo.State.Content,
            cardAmount = balance,
            cashback = cashback?.let { PlusCardInfo.Cashback(it) },
            logoUrl = bankLogo?.shortLogo?.light,
            cardNetworkImageRes = R.drawable.ypay_ic_plus_card,
        )
    }

    /**
     * The job is launched inside coroutineScope, so this call suspends until that job completes or
     * is cancelled.
     */
    internal suspend fun updatePlusCard(params: GetPlusCardParams) = coroutineScope {
        _job?.cancel()
        _job = launch {
            // Cards and cashback are read only once per call; an empty flow yields an empty list
            // and a null cashback.
            val cards = getCardsUseCase.execute().map { it.orEmpty() }.firstOrNull().orEmpty()
            val plusCardCashback = getPlusCardCashbackUseCase.execute().firstOrNull()
            // Each repository emission is evaluated again against the same cards and cashback.
            plusCardRepository.stateFlow.collect { plusCardState ->
                fillPlusCardWithData(
                    params = params,
                    sdkCards = cards,
                    plusCardState = plusCardState,
                    cashback = plusCardCashback,
                )
            }
        }
    }
}

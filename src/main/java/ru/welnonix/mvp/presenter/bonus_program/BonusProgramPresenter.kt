/*
 * Runs the bonus program screen, which shows the loyalty cards with their balance and a paged
 * history of bonus transactions. On the first view attach it loads the first history page and
 * refreshes the cards over the network. On each later attach it redraws the cards from what the
 * interactor already holds. History pages build up in historyItems, and currentHistoryPage with
 * hasMoreHistoryData decide whether scrolling fetches another page. Results are observed on the
 * main thread, and every subscription is added to disposables.
 */
package ru.welnonix.mvp.presenter.bonus_program

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import ru.welnonix.domain.model.payment.bonuscard.KingClubBonusCard
import ru.welnonix.model.analytics.analytics_impl.event.OpenScreenEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.BonusCardTransaction
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.BonusProgramView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.util.RxUtil

@InjectViewState
class BonusProgramPresenter : BasePresenter<BonusProgramView>() {

    companion object {
        const val PAGE_SIZE = 10
        const val START_PAGE = 1
    }

    @Inject
    lateinit var loyaltyInteractor: LoyalityBonusInteractor

    @Inject
    lateinit var paymentInteractor: PaymentInteractor

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var errorHandler: AppErrorHandler

    /**
     * Page number sent with the next history request; it moves forward only after a full page
     * arrives, so a short page leaves it unchanged.
     */
    var currentHistoryPage: Int = START_PAGE
    /**
     * Starts false and becomes true only after a full page; onScrolledToPrefetchDistance clears it
     * before requesting, so only one pagination request can be in flight.
     */
    var hasMoreHistoryData: Boolean = false

    var historyItems: MutableList<BonusCardTransaction> = ArrayList()

    init {
        App.getAppComponent().inject(this)
    }

    private fun loadBonusHistory() {
        //Если нет карты КингКуб, то не делаем запрос
        val hasActiveCard =
            loyaltyInteractor.loyalityCards.any {
                it is KingClubBonusCard && it.status == BonusCardStatus.ACTIVE
            }
        // Returns before any loader is shown, so without an active KingClub card the history stays
        // empty and no further page is ever allowed.
        if (!hasActiveCard) return

        // The first page clears any earlier items and uses the full-screen loader, while later
        // pages use the pagination loader instead.
        val loadingFirstTime = currentHistoryPage == START_PAGE
        if (loadingFirstTime) {
            historyItems.clear()
            viewState.showHistoryLoader(true)
        } else {
            viewState.showHistoryPaginationLoader(true)
        }

        disposables.add(
            loyaltyInteractor.getTransactionsHistory(currentHistoryPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    historyItems.addAll(items)
                    viewState.setBonusHistoryData(historyItems)
                    // With PAGE_SIZE 10, a first page of 10 items moves to page 2 and allows
                    // another load. A page of 7 leaves hasMoreHistoryData false, so further
                    // scrolling loads nothing.
                    if (items.size >= PAGE_SIZE) {
                        hasMoreHistoryData = true
                        currentHistoryPage++
                    }
                    if (loadingFirstTime) {
                        // A successful first page also hides the card loader, even though
                        // updateCardData controls that loader separately.
                        viewState.showCardLoader(false)
                        viewState.showHistoryLoader(false)
                    } else {
                        viewState.showHistoryPaginationLoader(false)
                    }
                }, { error ->
                    viewState.setBonusHistoryData(historyItems)
                    errorHandler.onError(error, null)
                    if (loadingFirstTime) {
                        viewState.showHistoryLoader(false)
                    } else {
                        viewState.showHistoryPaginationLoader(false)
                    }
                })
        )
    }

    private fun updateCardData(updateBonusCard: Boolean) {
        viewState.showCardLoader(true)
        // Without a refresh, a placeholder is emitted so the cached cards are read
        val request: Observable<*> =
            if (updateBonusCard) {
                loyaltyInteractor.updateUserInfo()
            } else {
                Observable.just(RxUtil.Irrelevant).subscribeOn(Schedulers.io())
            }
        disposables.add(
            request.map {
                loyaltyInteractor.loyalityCards
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cards ->
                    viewState.setCardData(cards, loyaltyInteractor.kingClubBalanceWithBasket)
                    viewState.showCardLoader(false)
                }, { error ->
                    errorHandler.onError(error, null)
                    viewState.showCardLoader(false)
                })
        )
    }

    override fun attachView(view: BonusProgramView?) {
        super.attachView(view)
        // Pushes the cached cards straight away on every attach, with no network call, so the view
        // has data before any refresh ends.
        viewState.setCardData(
            loyaltyInteractor.loyalityCards,
            loyaltyInteractor.kingClubBalanceWithBasket
        )
    }

    fun onScrolledToPrefetchDistance() {
        if (hasMoreHistoryData) {
            hasMoreHistoryData = false
            loadBonusHistory()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBonusHistory()
        // Only the first attach asks for a network refresh of the cards; later attaches reuse
        // cached data.
        updateCardData(true)
        val event = OpenScreenEvent().open("balance_history")
        analytics.logAmplitudeEvent(event)
        analytics.logAppMetricaEvent(event)
    }
}

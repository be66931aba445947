/*
 * Loads the crowns balance and the paged transaction history and pushes them to the view state.
 * onFirstViewAttach shows the current balance, follows balance updates and requests page one;
 * later pages come from loadHistoryNextPage. Every received page is appended to historyItems, and
 * the whole accumulated list is sent each time. nextPage and hasMorePages decide what is requested
 * next.
 */
package ru.welnonix.feature.loyalty.history

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.welnonix.App
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor
import ru.welnonix.domain.model.profile.BonusCardTransaction

/**
 * Crowns balance and the paged history of crowns operations. The first page is loaded when the
 * screen opens, the next one when the list is scrolled to its end.
 */
@InjectViewState
class BonusProgramPresenter : MvpPresenter<KingClubLoyaltyView>() {

    @Inject
    lateinit var loyaltyBonusInteractor: LoyaltyBonusInteractor

    @Inject
    lateinit var errorHandler: AppErrorHandler

    private val disposables = CompositeDisposable()

    private var historyDisposable: Disposable = Disposables.disposed()

    private val historyItems = mutableListOf<BonusCardTransaction>()

    private var nextPage = START_PAGE

    private var hasMorePages = true

    init {
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showBalance(loyaltyBonusInteractor.getKingClubBalanceWithCart())
        disposables.add(
            loyaltyBonusInteractor.observeKingBonusesCardUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.showBalance(it) }, { errorHandler.onErrorQuiet(it) })
        )
        loadHistoryPage()
    }

    /**
     * Does nothing while a page is loading or once the last page has arrived.
     */
    fun loadHistoryNextPage() {
        // historyDisposable starts out already disposed, and a finished request reports disposed
        // too, so only a call made while no request is running gets through.
        if (hasMorePages && historyDisposable.isDisposed) {
            loadHistoryPage()
        }
    }

    private fun loadHistoryPage() {
        // Fixed before the request, so the loader shown at the start is the same one hidden at the
        // end.
        val isFirstPage = nextPage == START_PAGE
        historyDisposable = loyaltyBonusInteractor.getTransactionsHistory(nextPage)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (isFirstPage) viewState.setLoaderVisible(true) else viewState.setLoadingMore(true)
            }
            .doFinally {
                if (isFirstPage) viewState.setLoaderVisible(false) else viewState.setLoadingMore(false)
            }
            .subscribe({ page ->
                historyItems.addAll(page)
                // A page shorter than PAGE_SIZE is the last one.
                hasMorePages = page.size >= PAGE_SIZE
                // Only a successful page advances the counter, so after an error the next call
                // asks for the same page again.
                nextPage++
                viewState.showBonusHistory(historyItems.toList())
            }, { error ->
                if (isFirstPage) viewState.showBonusHistory(emptyList())
                // An error on a later page leaves the rows already shown as they are.
                errorHandler.onError(error)
            })
        disposables.add(historyDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the balance subscription and any page request still running, so no result reaches a
        // destroyed presenter.
        disposables.dispose()
    }

    private companion object {
        const val START_PAGE = 1
        const val PAGE_SIZE = 10
    }
}

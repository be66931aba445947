/*
 * Keeps the loader in step with the card requests. loadCards shows the loader for the fetch.
 * Registration turns it on and leaves it on through the acquirer page; on3dsResult or
 * on3dsCanceled hides it once the fragment reports back. Every request subscribes on the io
 * scheduler and delivers on the main thread.
 */
package ru.welnonix.feature.profile.cards

import app.payment.api.RegisterCardUseCase
import app.payment.usecase.api.GetSavedCardsUseCase2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor
import ru.welnonix.domain.model.payment.card.CardRegistrationType
import ru.welnonix.feature.base.BasePresenter

/**
 * Loads the saved bank cards of the profile and adds new ones through the acquirer's page.
 */
@InjectViewState
class ProfileCardsPresenter @Inject constructor(
    private val getSavedCardsUseCase: GetSavedCardsUseCase2,
    private val registerCardUseCase: RegisterCardUseCase,
    private val paymentCardInteractor: PaymentCardInteractor,
    private val errorHandler: ErrorHandler,
) : BasePresenter<ProfileCardsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter; later reloads come from the fragment's page selection and from
        // on3dsResult.
        loadCards()
    }

    /**
     * Load errors go to the quiet handler, and showCards is not called, so the list already shown
     * stays.
     */
    fun loadCards() {
        getSavedCardsUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe({ cards -> viewState.showCards(cards) }, { errorHandler.onErrorQuiet(it) })
            .connect()
    }

    /**
     * A Sberbank card is registered with the Sberbank acquirer, so its SberSpasibo bonuses can pay
     * for orders; any other card with the default one.
     */
    fun onAddCardClick(isSyrovelCard: Boolean) {
        val type = if (isSyrovelCard) CardRegistrationType.SBER else CardRegistrationType.OTHER
        registerCardUseCase.execute(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .subscribe({ info ->
                val formUrl = info.formUrl
                // A null or empty form URL leaves no page to open, so the loader is hidden and the
                // error is shown instead.
                if (!formUrl.isNullOrEmpty()) {
                    // The loader stays on here; on3dsResult or on3dsCanceled hides it when the
                    // acquirer activity returns.
                    viewState.open3dsWebView(formUrl, info.acquiringType)
                } else {
                    viewState.hideLoading()
                    viewState.showCardAddError()
                }
            }, {
                viewState.hideLoading()
                errorHandler.onError(it)
            })
            .connect()
    }

    /**
     * After the acquirer's page: a registered card is fetched and the list reloaded.
     */
    fun on3dsResult(success: Boolean) {
        if (!success) {
            viewState.hideLoading()
            viewState.showCardAddError()
            return
        }
        // loadCards is called only if this request completes. doFinally hides the loader left on
        // since registration, whether the request succeeds or fails.
        paymentCardInteractor.loadRegisteredCard()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { viewState.hideLoading() }
            .subscribe({ loadCards() }, { errorHandler.onError(it) })
            .connect()
    }

    fun on3dsCanceled() {
        viewState.hideLoading()
    }
}

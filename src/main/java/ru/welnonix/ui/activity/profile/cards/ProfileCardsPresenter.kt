/*
 * Shows the user's bank cards and adds new ones. On first attach it subscribes to the payment card
 * stream, shows the bank cards at once and then requests extra card info, merging the answer with
 * the non-Sberbank cards. Adding a card registers it and opens the 3-D Secure form at the returned
 * URL. on3dsResult then reloads the cards after a successful check, or shows an error. The
 * getCardsInfoRunning flag is shared by the info request and the post-3DS reload, so info requests
 * are skipped while either one runs.
 */
package ru.welnonix.ui.activity.profile.cards

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.model.response.RegisterCardResponse
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.util.Logger2

@InjectViewState
class ProfileCardsPresenter : BasePresenter<ProfileCardsMvpView>() {

    init {
        // Runs at construction, so the lateinit @Inject fields below are set before any method
        // reads them; reading one earlier would throw UninitializedPropertyAccessException.
        App.x().inject(this)
    }

    @Inject lateinit var analytics: IAnalyticsCommander
    @Inject lateinit var errorHandler: AppErrorHandler
    @Inject lateinit var paymentCardInteractor: PaymentCardInteractor
    @Inject lateinit var paymentInteractor: PaymentInteractor
    @Inject lateinit var resourceManager: ResourceManager

    /**
     * True while a cards info request or the post-3DS reload chain is subscribed; getCardsInfo
     * returns early while it is set.
     */
    private var getCardsInfoRunning = AtomicBoolean(false)

    private fun getCardsInfo(cards: List<BaseBankCard>) {
        // Skip while a cards info request is already in progress
        if (getCardsInfoRunning.get())
            return

        // Non-Sberbank cards are kept aside and added to the info result, so they stay on screen
        // whatever the info call returns.
        val remoteCards = cards.filter { it !is SberbankBankCard }

        val subscription = paymentCardInteractor.getCardsInfo(cards, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Set on subscribe and cleared in doFinally, which runs on completion, error
                    // or disposal alike, so a failed request does not block later ones.
                    getCardsInfoRunning.set(true)
                }
                .doFinally {
                    getCardsInfoRunning.set(false)
                }
                .subscribe({
                    // union builds a set with the result cards first, then the remote cards not
                    // equal to one already present. For example, result [A, B] and remote [B, C]
                    // show [A, B, C].
                    viewState.showCards(it.union(remoteCards).toList())
                }, { throwable ->
                    errorHandler.onErrorQuiet(throwable)
                })
        connect(subscription)
    }

    private fun registerCard(type: Int) {
        viewState.showLoading()
        disposables.add(paymentCardInteractor.registerBankCard(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: ApiResponse<RegisterCardResponse> ->
                    val url = response.response.formUrl

                    // A null or empty form URL leaves nothing to open, so loading is hidden and
                    // the response is only logged; when a URL is present, hideLoading is not
                    // called here.
                    if (!url.isNullOrEmpty()) {
                        // The acquiring type comes from the same card type that was passed to
                        // registration.
                        viewState.open3dsWebView(url, paymentCardInteractor.getAcquiringType(type))
                    } else {
                        viewState.hideLoading()
                        Logger2.log(TAG, "[response.formUrl] is Empty: " + response.response.formUrl)
                    }
                }, { throwable ->
                    viewState.hideLoading()
                    errorHandler.onError(throwable, null)
                }))
    }

    fun on3dsResult(success: Boolean) {
        if (success) {
            disposables.add(paymentCardInteractor.loadCardAfterRegistering()
                    .doOnSubscribe {
                        // doOnSubscribe and doFinally sit above subscribeOn, so they run on the io
                        // thread; the view calls are therefore posted to the main thread.
                        AndroidSchedulers.mainThread().scheduleDirect { viewState.showLoading() }
                    }
                    .doFinally {
                        AndroidSchedulers.mainThread().scheduleDirect { viewState.hideLoading() }
                    }
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // Once the registered card is loaded, the chain switches to the card
                        // stream, and its emissions are what get shown.
                        paymentInteractor.observeCards()
                    }
                    .map { cards ->
                        cards.mapNotNull { if (it is BaseBankCard) it else null }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Holds the info flag for the whole reload, so getCardsInfo calls
                        // triggered by card emissions in the meantime are skipped.
                        getCardsInfoRunning.set(true)
                    }
                    .doFinally {
                        getCardsInfoRunning.set(false)
                    }
                    .subscribe({ cards ->
                        viewState.showCards(cards)
                    }, { throwable ->
                        errorHandler.onError(throwable)
                    }))
        } else {
            // A failed check is both reported to the error handler and shown on the view with the
            // card_payment_error text.
            val message = resourceManager.getString(R.string.card_payment_error)
            errorHandler.onError(message, null)
            viewState.showError(message, null)
        }
    }

    fun onAddCardClick(cardType: Int) {
        // The analytics event is logged before registration starts, so it is recorded even when
        // registration later fails.
        analytics.logEvent(analytics.openScreenEvent("bank_card"))
        registerCard(cardType)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Each emission keeps only BaseBankCard items, is shown at once, and is then passed to
        // getCardsInfo.
        disposables.add(paymentInteractor.observeCards()
                .map { cards -> cards.mapNotNull { if (it is BaseBankCard) it else null } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cards ->
                    viewState.showCards(cards)
                    getCardsInfo(cards)
                }, { throwable ->
                    errorHandler.onErrorQuiet(throwable)
                }))
    }

    companion object {
        val TAG: String = ProfileCardsPresenter::class.java.simpleName!!
    }
}

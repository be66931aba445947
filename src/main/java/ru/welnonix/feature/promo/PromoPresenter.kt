/*
 * Presenter for the promo root dialog. On the first view attach it tells the view to create its
 * promo fragments, and on every attach it starts a new promo list request whose result it ignores.
 */
package ru.welnonix.feature.promo

import app.feature.interactor.PromoInteractor2
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import moxy.InjectViewState
import moxy.MvpPresenter
import javax.inject.Inject

@InjectViewState
class PromoPresenter @Inject constructor(
    private val promoInteractor: PromoInteractor2
) : MvpPresenter<SlideDownDialog>() {

    /**
     * Starts out disposed so that the first attach can dispose it without a null check.
     */
    private var promoSubscription: Disposable = Disposables.disposed()

    override fun attachView(pPromoView: SlideDownDialog) {
        super.attachView(pPromoView)
        // Disposing first keeps at most one request alive across repeated attaches.
        promoSubscription.dispose()
        promoSubscription = promoInteractor.getPromoList()
            .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        promoSubscription.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.createPromoFragments()
    }
}

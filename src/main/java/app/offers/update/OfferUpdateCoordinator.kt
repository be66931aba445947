/*
 * Handles offer update requests from the moment the coordinator is created, running each one
 * through subscribeOnIoCompletable. A newer request abandons any update still running, and update
 * errors are swallowed so the request stream keeps going.
 */
package app.offers.update

import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import app.offers.OffersObservableSupplier
import app.offers.OffersUpdateCompletable
import app.rx2.RxUtils.subscribeOnIoCompletable
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.welnonix.domain.model.offers.OffersUpdateRequest

class OfferUpdateCoordinator(
    private val observeOfferUpdateRequestUseCase: OffersObservableSupplier,
    private val updateOfferUseCase: OffersUpdateCompletable,
) : AppLifecycleInteractor {

    private val disposables = CompositeDisposable()

    // Starts listening for offer update requests as soon as the coordinator is created.
    init {
        disposables.add(subscribeUpdates())
    }

    private fun subscribeUpdates(): Disposable =
        observeOfferUpdateRequestUseCase()
            .switchMapCompletable(::updateOffer)
            .subscribe()

    private fun updateOffer(request: OffersUpdateRequest): CompletableSource =
        Completable.defer { subscribeOnIoCompletable(updateOfferUseCase.updateOffers(request)) }
            .onErrorComplete()
}

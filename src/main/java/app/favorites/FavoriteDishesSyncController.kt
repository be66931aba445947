/*
 * Keeps favorite dishes up to date in the background. A single subscription, started at
 * construction and held in disposables, listens for update requests and thins bursts of them. For
 * each request that remains, it runs the favorites update on the IO scheduler.
 */
package app.favorites

import rx.subscribeOnIo as subscribeOnIoCompletable
import favorites.ObserveFavoriteDishesUpdateRequestUseCase
import favorites.UpdateFavoriteDishesUseCase2 as UpdateFavoriteDishesUseCase
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import java.util.concurrent.TimeUnit

class FavoriteDishesSyncController(
    private val observeFavoriteDishesUpdateRequestUseCase: ObserveFavoriteDishesUpdateRequestUseCase,
    private val updateFavoriteDishesUseCase: UpdateFavoriteDishesUseCase,
) : AppLifecycleInteractor {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Kotlin runs initializers in declaration order, so disposables is already set when this block
     * adds the subscription. Moving this block above the field would hit an uninitialized field.
     */
    init {
        disposables.add(
            createUpdateSubscription(),
        )
    }

    private fun createUpdateSubscription(): Disposable {
        // throttleLast keeps only the newest request per 100 ms window, so a burst becomes one
        // update. A failed update is skipped and this stream keeps running.
        return observeFavoriteDishesUpdateRequestUseCase()
            .throttleLast(TIME_CLEARANCE_MILLIS, TimeUnit.MILLISECONDS)
            .flatMapCompletable { updateFavorites(it).onErrorComplete() }
            .subscribe()
    }

    private fun updateFavorites(request: Unit): Completable {
        return updateFavoriteDishesUseCase().subscribeOnIoCompletable()
    }

    companion object {
        /**
         * In each fixed 100 ms window only the last request is emitted. For example, requests at
         * 0, 30 and 90 ms yield one update, for the 90 ms request, when the window closes.
         */
        private const val TIME_CLEARANCE_MILLIS = 100L
    }
}

/*
 * Starts two subscriptions as soon as it is constructed and keeps them in one CompositeDisposable.
 * One sets the location service power mode whenever app visibility changes; the other reacts to
 * each logout signal by resetting the current restaurant and clearing the favorite dishes cache
 * and marathon participation info.
 */
package app.session

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import restaurant.UpdateCurrentRestaurantUseCase
import usecase.ObserveAppVisibilityChangesUseCase
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import app.marathon.domain.CompletableSupplier
import app.events.Signals.Singleton2
import favorites.ClearFavoriteDishesCacheUseCase
import app.location.usecase.SetLocationServicePowerModeUseCase
import io.reactivex.Completable
import ru.welnonix.App
import ru.welnonix.domain.model.restaurants.GeneralRestaurant

class RestaurantSessionObserver(
    private val updateCurrentRestaurantUseCase: UpdateCurrentRestaurantUseCase,
    private val clearFavoriteDishesCacheUseCase: ClearFavoriteDishesCacheUseCase,
    private val clearMarathonParticipationInfoUseCase: CompletableSupplier,
    private val observeAppVisibilityChangesUseCase: ObserveAppVisibilityChangesUseCase,
    private val setLocationServicePowerModeUseCase: SetLocationServicePowerModeUseCase,
) : AppLifecycleInteractor {

    private val disposables = CompositeDisposable()

    init {
        disposables.addAll(
            observeRestaurantChanges(),
            observeVisibilityPowerMode()
        )
    }

    /**
     * distinctUntilChanged drops repeated values, so visibility true, true, false leads to two
     * power mode calls, not three.
     */
    private fun observeVisibilityPowerMode(): Disposable {
        return observeAppVisibilityChangesUseCase()
            .distinctUntilChanged()
            .flatMapCompletable { visibilityState -> setLocationServicePowerModeUseCase.setLocationTracking(visibilityState) }
            .subscribe()
    }

    /**
     * onErrorComplete is applied to each inner Completable, so a failed clear ends only that
     * signal's work and the subscription keeps listening for later logouts.
     */
    private fun observeRestaurantChanges(): Disposable {
        return App.onLogoutSubject
            .flatMapCompletable { onRestaurantChanged(it).onErrorComplete() }
            .subscribe()
    }

    private fun onRestaurantChanged(singleton: Singleton2): Completable {

        // This call runs when the Completable is built inside flatMapCompletable, not on
        // subscription, so the restaurant is reset before either clear starts.
        updateCurrentRestaurantUseCase(GeneralRestaurant())

        // mergeArray runs both clears at the same time; the first error ends the merge.
        return Completable.mergeArray(
            clearFavoriteDishesCacheUseCase(),
            clearMarathonParticipationInfoUseCase()
        )
    }
}

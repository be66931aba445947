package ru.welnonix.domain.use_case.favorites.impl

import androidx.annotation.VisibleForTesting
import favorites.FavoriteDishesFeatureAvailableUseCase
import favorites.UpdateFavoriteDishesUseCase2
import favorites.RequestFavoriteDishesUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import repository.FavoriteDishesRepository
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import rx.retryWithDelay

/**
 * Use Case для обновления актуального списка любимых товаров.
 * 1. Проверяет, доступен ли функционал любимых товаров.
 * 2. Запрашивает список.
 */
class UpdateFavoriteDishesUseCase(
    private val favoriteDishesRepository: FavoriteDishesRepository,
    private val isFavoriteDishesFeatureAvailableUseCase: FavoriteDishesFeatureAvailableUseCase,
    private val requestFavoriteDishesUseCase: RequestFavoriteDishesUseCase
) : UpdateFavoriteDishesUseCase2 {

    /**
     * When the feature is unavailable, filter leaves the Maybe empty and the Completable finishes
     * without a request.
     */
    override fun invoke(): Completable {
        return isFavoriteDishesFeatureAvailableUseCase()
            .filter { canUpdate -> canUpdate }
            .flatMapCompletable { buildUpdateFlow() }
    }

    /**
     * Составляем последовательность выполнения обновления любимых блюд:
     * 1. Запрашиваем список.
     * 2. Информируем результат запроса.
     * 3. В случае ошибки запроса повторяем до успешного результата (в рамках заданных ограничений).
     */
    private fun buildUpdateFlow(): Completable {
        // startWith sits after the retry, so Loading is sent once rather than on every retry.
        // Success follows only when the request completes.
        val updateFlow = requestFavoriteDishesUseCase()
            .andThen(Observable.just<FavoriteDishesUpdateRequestState>(FavoriteDishesUpdateRequestState.Success))
            .retryWithDelay(UPDATE_RETRY_ATTEMPTS, UPDATE_RETRY_DELAY_SECONDS)
            .startWith(Observable.just(FavoriteDishesUpdateRequestState.Loading))

        // A failure left after retries becomes an Error state, so the returned Completable never
        // fails on a request error.
        return updateFlow
            .onErrorReturn(FavoriteDishesUpdateRequestState::Error)
            .flatMapCompletable(favoriteDishesRepository::acceptFavoriteDishesUpdateRequestState)
    }

    @VisibleForTesting
    companion object {
        /**
         * These limits are passed to retryWithDelay and are visible to tests.
         */
        internal const val UPDATE_RETRY_ATTEMPTS = 5
        internal const val UPDATE_RETRY_DELAY_SECONDS = 5L
    }
}

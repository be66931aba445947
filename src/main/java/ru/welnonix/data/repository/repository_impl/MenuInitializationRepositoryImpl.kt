/*
 * Holds menu and restaurant initialization state in Rx relays: the latest result, a loading flag
 * and a completion signal. Each save, cache or refresh pushes its value only when the Completable
 * it returns is subscribed.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResult

import data.MenuAndRestaurantsInitializationRepository

class MenuInitializationRepositoryImpl : MenuAndRestaurantsInitializationRepository {
    /**
     * Replays the latest result to new subscribers, so an observer that joins after a save still
     * receives it.
     */
    private val resultRelay: BehaviorRelay<MenuAndRestaurantsInitializationResult> = BehaviorRelay.create()
    /**
     * Emits only to current subscribers, so a refresh that happens before anyone observes is lost.
     */
    private val completionRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Starts at false so getInitialization always has a value to return and never errors.
     */
    private val loadingStateRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * hide() exposes the relay as a plain Observable, so callers cannot push values into it.
     */
    override fun observeInitialization(): Observable<Unit> = completionRelay.hide()

    override fun saveInitializationResult(result: MenuAndRestaurantsInitializationResult): Completable {
        return Completable.fromAction {
            resultRelay.accept(result)
        }
    }

    override fun observeInitializationStatus(): Observable<MenuAndRestaurantsInitializationResult> {
        return resultRelay.hide()
    }

    /**
     * Takes the current flag and completes without waiting for later changes.
     */
    override fun getInitialization(): Single<Boolean> = loadingStateRelay.firstOrError()

    override fun cacheInitialization(isLoading: Boolean): Completable {
        return Completable.fromAction { loadingStateRelay.accept(isLoading) }
    }

    override fun refreshInitialization(): Completable {
        return Completable.fromAction {
            completionRelay.accept(Unit)
        }
    }
}

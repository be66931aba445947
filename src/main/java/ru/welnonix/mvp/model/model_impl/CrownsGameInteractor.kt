/*
 * Wraps the crowns-game API calls. getGameInfo maps the status pair into GameInfo and treats a
 * null first value as false. playGame emits true on playedObservable once the API call succeeds.
 */
package ru.welnonix.mvp.model.model_impl

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.welnonix.mvp.model.model_impl.MainScreenInteractor
import ru.welnonix.model.api.api_interface.ApiService

class CrownsGameInteractor(private val apiService: ApiService) {

    /**
     * As a PublishSubject, it sends subscribers only the plays made after they subscribe.
     */
    private val gamePlayedSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun getGameInfo(): Single<MainScreenInteractor.GameInfo> =
            apiService.getCrownsGameStatus()
                    .map { MainScreenInteractor.GameInfo(it.first
                            ?: false, it.second) }

    val playedObservable: Observable<Boolean>
        get() = gamePlayedSubject

    fun playGame(): Single<Int> {
        return apiService.playCrownsGame()
                .doOnSuccess { gamePlayedSubject.onNext(true) }
    }
}

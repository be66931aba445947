/*
 * Fetches crown game data from the remote source with the current auth token. The game status
 * request maps its flag-and-text pair into a `MainScreenInteractor.GameStatus`. The crown count
 * request pushes true into a private subject after each successful result.
 */
package ru.welnonix.domain.interactor

import androidx.core.util.Pair
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.welnonix.data.network.source.CrownsGameRemoteDataSource

class CrownsGameInteractor(
    private val crownsGameRemoteDataSource: CrownsGameRemoteDataSource,
    private val authSessionInteractor: AuthSessionInteractor,
) {
    /**
     * Only `success` feeds this subject, and it emits only true, once per successful crown count
     * fetch.
     */
    private val successSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun fetchCrowns(): Single<MainScreenInteractor.GameStatus> {
        // `getToken()` is read when `fetchCrowns` is called, not when the returned `Single` is
        // subscribed.
        val stringSingle: Single<Pair<Boolean, String>> =
            crownsGameRemoteDataSource.getGameStatus(authSessionInteractor.getToken())
        return stringSingle.map { needValue: Pair<Boolean, String> ->
            gameStatus(
                needValue
            )
        }
    }

    /**
     * Being a getter, each read builds a new request with the token current at that moment; the
     * count value itself is ignored when notifying.
     */
    val crownsAndNotify: Single<Int?>
        get() = crownsGameRemoteDataSource.getCrownsCount(authSessionInteractor.getToken())
            .doOnSuccess { onValue: Int? -> success(onValue) }

    private fun success(integer: Int?) {
        successSubject.onNext(true)
    }

    private fun gameStatus(needValue: Pair<Boolean, String>): MainScreenInteractor.GameStatus {
        return MainScreenInteractor.GameStatus(
            needValue.first ?: false,
            needValue.second
        )
    }
}

/*
 * Asks the remote source for the crowns game status using the current session token, and turns the
 * pair it returns into a GameStatus.
 */
package ru.welnonix.domain.interactor

import android.annotation.SuppressLint
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.data.network.source.CrownsGameRemoteDataSource

@SuppressLint("CheckResult")
class MainScreenInteractor @Inject constructor(
    private val crownsGameRemoteDataSource: CrownsGameRemoteDataSource,
    private val authSessionInteractor: AuthSessionInteractor
) {

    data class GameStatus(val available: Boolean, val message: String?)

    fun requestGameStatus(): Single<GameStatus> {
        return crownsGameRemoteDataSource.getGameStatus(authSessionInteractor.token)
            .map { GameStatus(it.first ?: false, it.second) }
    }
}

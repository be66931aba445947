package ru.welnonix.mvp.model.model_impl

import io.reactivex.Single
import ru.welnonix.data.repository.repository_interface.PromoRepository
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.model.api.api_interface.ApiService

/**
 * The promos of the main screen, kept until an update is asked for, and the state of the crowns game.
 */
class MainScreenInteractor(
    private val promoRepository: PromoRepository,
    private val apiService: ApiService
) {

    /**
     * Whether the game can be played now; when not, [errorMessage] is the server's reason.
     */
    class GameInfo(val isAvailable: Boolean, val errorMessage: String?) {
        fun getInfoText(): String = errorMessage.orEmpty()
    }

    private var promos: MainPromos? = null

    fun getPromos(needsToUpdate: Boolean): Single<MainPromos> {
        val cached = promos
        if (!needsToUpdate && cached != null) return Single.just(cached)
        return promoRepository.getPersonalPromos().doOnSuccess { promos = it }
    }

    fun requestGameStatus(): Single<GameInfo> =
        apiService.getCrownsGameStatus().map { GameInfo(it.first ?: false, it.second) }
}

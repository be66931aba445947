/*
 * Backs the win coupon screen. It fetches game links on demand to open the how-to-play page, and
 * reads the current game's image and name directly from GameRepository. Each subscription is added
 * to disposables, and results are handled on the main thread.
 */
package ru.welnonix.feature.loyalty.main.game

import android.graphics.Bitmap
import javax.inject.Inject
import gameview.GameGetWinCouponView
import moxy.InjectViewState
import interactor.GameInteractor
import ru.welnonix.App
import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks
import ru.welnonix.feature.base.BasePresenter
import schedulers.MainThreadScheduler
import repository.GameRepository

@InjectViewState
class GameGetWinCouponPresenter : BasePresenter<GameGetWinCouponView>() {

    @Inject lateinit var gameInteractor: GameInteractor
    @Inject lateinit var gameRepository: GameRepository

    init {
        App.getAppComponent().inject(this)
    }

    // region GAME LINKS
    fun loadGameLinks() {
        disposables.add(gameInteractor.gameLinks
            .observeOn(MainThreadScheduler.get())
            .subscribe({ links -> showHowToPlay(links) }))
    }

    private fun showHowToPlay(links: JsonGameLinks) {
        // The ?. call drops the URL when viewState is null.
        viewState?.openUrl(links.getHowToPlayUrl())
    }
    // endregion GAME LINKS

    fun getGameImage(): Bitmap {
        return gameRepository.getGameImage()
    }

    fun getGameName(): String {
        return gameRepository.game.name
    }

}

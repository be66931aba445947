/*
 * Backs the winning-coupon screen. The coupon image and name are read synchronously from the
 * repository on each call. The how-to-play action fetches the game links, switches to the main
 * thread and opens the how-to-play URL in the bottom web view.
 */
package ru.welnonix.mvp.presenter.game

import android.graphics.Bitmap
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.GameRepository
import ru.welnonix.mvp.model.model_interface.GameModel
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.game.GameGetWinCouponView
import javax.inject.Inject

@InjectViewState
class GameGetWinCouponPresenter : BasePresenter<GameGetWinCouponView>() {

    @Inject
    lateinit var gameRepository: GameRepository
    @Inject
    lateinit var gameModel: GameModel

    init {
        App.getAppComponent()
                .inject(this)
    }

    fun onHowToPlayClicked() {
        // The subscription goes into disposables. The links are fetched again on every click, with
        // no caching here.
        disposables.add(gameModel.gameLinks
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewState?.showBottomWebView(it.howToPlayUrl)
                })
    }

    fun getCouponImage(): Bitmap {
        return gameRepository.getCouponImage()
    }

    fun getCouponName(): String {
        return gameRepository.getWinCoupon().name
    }
}

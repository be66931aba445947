/*
 * Loads the game award for the prize screen and caches it, together with its two images, in the
 * game repository. showPrize requests the award, loads both images in parallel, then moves to the
 * main looper to hide the loader or report an error. The award, placeholder and bitmap getters
 * read the repository at call time, so they reflect whatever it holds then.
 */
package ru.welnonix.feature.loyalty.main.game

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import gameview.GameProcessView
import image.ImageLoader
import interactor.GameInteractor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.ErrorLogger
import moxy.InjectViewState
import repository.GameRepository
import repository.UserRepository
import ru.welnonix.mvp.model.model_impl.ResourceManager
import retrofit2.HttpException
import ru.welnonix.App
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.data.network.model.game_kingo.JsonGameAward
import ru.welnonix.data.network.model.game_kingo.JsonGameData
import ru.welnonix.feature.base.BasePresenter

@InjectViewState
class GameProcessPresenter : BasePresenter<GameProcessView>() {

    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var gameInteractor: GameInteractor
    @Inject
    lateinit var errorHandler: AppErrorHandler
    @Inject
    lateinit var imageStore: UserRepository
    @Inject
    lateinit var gameRepository: GameRepository

    init {
        App.A().inject(this)
    }

    val award: JsonGameAward
        get() = gameRepository.award

    val placeholderImage: Bitmap
        get() = gameRepository.placeholderImage

    /**
     * Removes the entry keyed by the current award's partnerId from the map the repository
     * returns, and returns that same map; a missing key leaves it unchanged.
     */
    fun getBitmapsExceptPartner() : HashMap<Int, Bitmap> {
        return gameRepository.bitmaps.apply { remove(gameRepository.award.partnerId) }
    }

    fun showPrize() {
        viewState.showLoader()

        disposables.add(gameInteractor.loadAward()
            .doOnSuccess {
                // The award is stored before the image loads start, so the repository keeps it
                // even if an image load fails.
                gameRepository.setAward(it)
            }
            .flatMap { award ->
                Single.zip(
                    ImageLoader.load(resourceManager.context, award.cardImage),
                    ImageLoader.load(resourceManager.context, award.image),
                    { prizeImage, couponImage ->
                        gameRepository.setPrizeImage(prizeImage)
                        gameRepository.setCouponImage(couponImage)
                    })
            }
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .doOnSuccess {
                viewState.hideLoader()
            }
            .subscribe({ }, {
                // Every failure is logged. Only an HttpException with a parsable error body then
                // reaches the view, always with true as the second argument.
                ErrorLogger.logError(it)
                try {
                    if (it is HttpException) {
                        val gson = Gson()
                        val data = gson.fromJson(it.response().errorBody()?.string(), JsonGameData::class.java)
                        viewState?.showError(
                            data.errorBody!!,
                            true
                        )
                    }
                } catch (ex: Exception) {
                }
            }))
    }

}

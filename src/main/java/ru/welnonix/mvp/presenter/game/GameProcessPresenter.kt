/*
 * Drives one move of the game and serves its results to the view. makeMove requests an award and
 * stores it in gameRepository. It then loads the card and coupon bitmaps in parallel, stores them
 * too, and hides the loader on the main thread. The award, getPrizeImage and getPartnersImages
 * members read the values makeMove stores, so they depend on a move having been made. Failed
 * requests are logged, and an HTTP error body that carries errorBody is shown as an error screen.
 */
package ru.welnonix.mvp.presenter.game

import android.graphics.Bitmap
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import retrofit2.HttpException
import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.GameRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAward
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData
import ru.welnonix.mvp.model.model_interface.GameModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.game.GameProcessView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.util.Logger2
import ru.welnonix.util.images.LoadImageUtil

@InjectViewState
class GameProcessPresenter : BasePresenter<GameProcessView>() {

  @Inject
  lateinit var gameModel: GameModel
  @Inject
  lateinit var errorHandler: AppErrorHandler
  @Inject
  lateinit var userRepository: UserRepository
  @Inject
  lateinit var gameRepository: GameRepository
  @Inject
  lateinit var resourceManager: ResourceManager

  init {
    App.getAppComponent().inject(this)
  }

  val award: JsonGameAward
    get() = gameRepository.award

  /**
   * The result leaves out the awarded partner. For example, partners 1, 2 and 3 with
   * award.partnerId 2 give a map holding 1 and 3. It reads award, so it needs an award stored
   * first.
   */
  fun getPartnersImages(): HashMap<Int, Bitmap?> {
    val images = gameRepository.partnersImages
    // the image of the awarded partner is left out
    images.remove(award.partnerId)
    return images
  }

  fun getPrizeImage(): Bitmap {
    return gameRepository.prizeImage
  }

  fun makeMove() {
    viewState.showLoader()
    // The award is stored before the images load, so it stays set even if loading a bitmap fails
    // later.
    disposables.add(gameModel.award()
        .doOnSuccess { award -> gameRepository.award = award }
        .flatMap { award ->
          Single.zip(
              LoadImageUtil.loadBitmap(resourceManager.context, award.cardImage),
              LoadImageUtil.loadBitmap(resourceManager.context, award.image),
              { cardImage, couponImage ->
                gameRepository.prizeImage = cardImage
                // Both bitmaps must load before either one is stored. cardImage goes to
                // prizeImage, and image goes to couponImage.
                gameRepository.couponImage = couponImage
              })
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess {
          // This runs on the main thread, only after both bitmaps are stored.
          viewState.hideLoader()
        }
        .subscribe({

        }) {
          // Every failure is logged, including ones that show nothing to the user.
          Logger2.e(it)
          try {
            if (it is HttpException) {
              val gson = Gson()
              val data = gson.fromJson(it.response()?.errorBody()?.string(), JsonGameData::class.java)
              if (data.errorBody != null) {
                // The ban flag is passed as true here, whatever isUserBanned says in the parsed
                // data.
                viewState?.showErrorScreen(data.errorBody!!, true)
              }
            }
          } catch (ignore: Exception) {
            // an error body that cannot be parsed is ignored
          }

        })
  }
}

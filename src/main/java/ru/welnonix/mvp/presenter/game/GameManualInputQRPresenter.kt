/*
 * Handles a code typed in or read from a QR code, and links to the how-to-play page. A non-empty
 * code is sent to the game model for activation. On success the view closes and the game process
 * screen opens. On an HTTP error the error body is parsed as JsonGameData and shown as an error
 * screen before closing. Every subscription is added to disposables.
 */
package ru.welnonix.mvp.presenter.game

import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import retrofit2.HttpException
import ru.welnonix.App
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData
import ru.welnonix.mvp.model.model_interface.GameModel
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.game.GameManualInputQRView

@InjectViewState
class GameManualInputQRPresenter : BasePresenter<GameManualInputQRView>() {

  @Inject
  lateinit var gameModel: GameModel

  init {
    // Injection runs in the constructor, so gameModel is set before any handler can use it.
    App.getAppComponent().inject(this)
  }

  fun onHowToPlayClicked() {
    disposables.add(gameModel.gameLinks
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { links ->
          viewState?.showBottomWebView(links.howToPlayUrl)
        })
  }

  fun onQrCheck(qrDecodedString: String) {
    // An empty code makes no request and leaves the view unchanged.
    if (qrDecodedString.isNotEmpty()) {
      disposables.add(gameModel.activateNewCode(qrDecodedString)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({

            viewState?.closeView()
            viewState?.showGameProcessScreen()
          },
              {
                try {
                  // Errors that are not HttpException get no view update at all.
                  if (it is HttpException) {
                    val gson = Gson()
                    val data = gson.fromJson(it.response()?.errorBody()?.string(), JsonGameData::class.java)
                    // If errorBody is null, the non-null assertion throws and the catch below
                    // swallows it, so nothing is shown and the view stays open.
                    viewState?.showErrorScreen(data.errorBody!!, data.isUserBanned)
                    viewState?.closeView()
                  }
                } catch (e: Exception) {
                  // an error body that cannot be parsed is ignored
                }
              }))
    }
  }
}

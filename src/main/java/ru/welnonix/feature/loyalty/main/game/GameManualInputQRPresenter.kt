/*
 * Handles the manual code entry screen by fetching the how-to-play link and sending a typed code
 * for activation through the game interactor. Results are observed on the main thread before the
 * view is called. The init block injects dependencies from the application component, so
 * gameInteractor is set before any method runs, and each subscription is added to the base
 * presenter's disposables.
 */
package ru.welnonix.feature.loyalty.main.game

import com.google.gson.Gson
import gameview.GameManualInputView
import interactor.GameInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import retrofit2.HttpException
import ru.welnonix.App
import ru.welnonix.data.network.model.game_kingo.JsonGameData
import ru.welnonix.feature.base.BasePresenter

@InjectViewState
class GameManualInputQRPresenter : BasePresenter<GameManualInputView>() {

    @Inject
    lateinit var gameInteractor: GameInteractor

    init {
        App.A().inject(this)
    }

    fun loadGameLinks() {
        disposables.add(gameInteractor.gameLinks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewState?.openHowToPlay(it.howToPlayUrl) })
    }

    fun activateCode(qrDecodedString: String) {
        // An empty code sends no request and gives the view no feedback.
        if (qrDecodedString.isNotEmpty()) {
            disposables.add(gameInteractor.activateNewCode(qrDecodedString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState?.closeView()
                    viewState?.showActivated()
                }, {
                    // Only an HttpException whose body parses into JsonGameData with non-null
                    // error text reaches the view; every other failure ends with no view call.
                    try {
                        if (it is HttpException) {
                            val gson = Gson()
                            val data = gson.fromJson(it.response().errorBody()?.string(), JsonGameData::class.java)

                            viewState?.showError(
                                data.errorBody!!,
                                data.isUserBanned
                            )
                            viewState?.closeView()
                        }
                    } catch (ex: Exception) {}
                }))
        }
    }
}

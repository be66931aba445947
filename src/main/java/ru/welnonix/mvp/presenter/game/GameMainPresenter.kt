/*
 * Drives the main game screen. When a view attaches, an unauthorized user gets the unauthorized
 * mode; otherwise the game data is loaded and a screen mode is chosen from the move status. The
 * game links are prefetched once and cached for the how-to-play and terms actions. The move status
 * saved after a successful load decides what the start button opens. Partner images are loaded
 * into a map that is handed to the repository before it is filled.
 */
package ru.welnonix.mvp.presenter.game

import android.annotation.SuppressLint
import android.graphics.Bitmap
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.GameRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.game_kingo_v2.utils.GameKingoUtils
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.GameMoveStatus
import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGamePartner
import ru.welnonix.mvp.model.model_interface.GameModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.game.GameMainView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.util.images.LoadImageUtil
import java.util.HashMap
import java.util.logging.Level
import java.util.logging.Logger
import javax.inject.Inject

@InjectViewState
class GameMainPresenter : BasePresenter<GameMainView>() {

    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var gameModel: GameModel
    @Inject
    lateinit var gameRepository: GameRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var errorHandler: AppErrorHandler

    /**
     * This default holds until a load succeeds, so an authorized user who presses start before
     * then is sent to the QR scan screen.
     */
    private var currentGameMoveStatus: GameMoveStatus = GameMoveStatus.NO_CODES_FOR_MOVE
    private var gameLinks: JsonGameLinks? = null

    /**
     * Set when a load starts and cleared on both success and error, so a repeated attachView
     * during a load does not start a second one.
     */
    private var statusUpdating = false

    /**
     * Lets the tutorial and hint flags be set at most once per presenter instance, even if
     * FIRST_GAME comes back on later loads.
     */
    private var isFirstGame = true

    init {
        App.getAppComponent().inject(this)
    }

    private fun isUserAuthorized(): Boolean {
        return userRepository.isAuthorized()
    }

    @SuppressLint("CheckResult")
    private fun loadPartnersImages(partners: List<JsonGamePartner>) {
        // The map is handed over right away and filled as the images arrive
        val partnersMap = HashMap<Int?, Bitmap>()
        partners.forEach { partner ->
            LoadImageUtil.loadBitmap(resourceManager.context, partner.image)
                    .subscribe { image -> partnersMap[partner.id] = image }
        }
        // The repository gets the same map instance, so it can hold fewer entries than there are
        // partners until every image has arrived.
        gameRepository.setPartnerImages(partnersMap)
    }

    private fun updateStatus() {
        if (statusUpdating) return
        statusUpdating = true
        viewState.showLoadingScreen()
        disposables
                .add(gameModel.loadGameData()
                        .doOnNext {
                            // This runs before observeOn, so it and the partner image loading run
                            // on the scheduler loadGameData emits on.
                            if (it.moveStatus == GameMoveStatus.FIRST_GAME && isFirstGame) {
                                GameKingoUtils.Companion.let {
                                    it.setShowGameTutorial(resourceManager.context!!, true)
                                    it.setShowGameHint(resourceManager.context!!, true)
                                }
                                isFirstGame = false
                            }
                        }
                        .doOnNext { loadPartnersImages(it.partners.orEmpty().filterNotNull()) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewState.hideLoadingScreen()
                            if (it.isUserBanned) {
                                viewState.showBannedMode()
                            } else {
                                // The status is read from gameModel, not from the emitted item.
                                // For a banned user it is left unchanged.
                                currentGameMoveStatus = gameModel.moveStatus!!
                                    // Both FIRST_GAME and CAN_MOVE open the game mode. Any status
                                    // not listed leaves the current mode as it is.
                                    when (gameModel.moveStatus) {
                                        GameMoveStatus.FIRST_GAME -> viewState.showGameMode()
                                        GameMoveStatus.CAN_MOVE -> viewState.showGameMode()
                                        GameMoveStatus.TOO_MUCH_MOVES -> viewState.showLockedTodayMode()
                                        GameMoveStatus.NO_CODES_FOR_MOVE -> viewState.showScanMode()
                                        GameMoveStatus.PRIZES_FINISHED -> viewState.showYourPrizesIsFinished()
                                        else -> {}
                                    }
                            }

                            statusUpdating = false
                        }, {
                            statusUpdating = false
                            viewState.hideLoadingScreen()
                            // Errors are only logged. The loading screen is hidden but no mode is
                            // set.
                            Logger.getAnonymousLogger().log(Level.WARNING, "GAME_ERROR", it)
                        })
                )
    }

    /**
     * Unauthorized users are sent to authorization. TOO_MUCH_MOVES and PRIZES_FINISHED do nothing
     * here, since their modes are already shown by updateStatus.
     */
    fun onStartGameClicked() {
        if (!isUserAuthorized()) {
            viewState?.showAuthorizeScreen()
        } else {
            when (currentGameMoveStatus) {
                GameMoveStatus.NO_CODES_FOR_MOVE -> viewState?.showScanQrScreen()
                GameMoveStatus.CAN_MOVE -> viewState?.showGameScreen()
                GameMoveStatus.FIRST_GAME -> viewState?.showGameScreen()
                else -> {}
            }
        }
    }

    fun onHowToPlayClicked() {
        // The links are cached on the first fetch. A click before the attach-time prefetch
        // finishes starts its own fetch, and each fetch overwrites gameLinks.
        if (gameLinks == null) {
            disposables.add(gameModel.gameLinks
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        gameLinks = it
                        viewState?.showBottomWebView(it.howToPlayUrl)
                    })
        } else {
            viewState?.showBottomWebView(gameLinks!!.howToPlayUrl)
        }
    }

    fun onTermsClicked() {
        if (gameLinks == null) {
            disposables.add(gameModel.gameLinks
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        gameLinks = it
                        viewState?.showBottomWebView(it.termsUrl)
                    })
        } else {
            viewState?.showBottomWebView(gameLinks!!.termsUrl)
        }
    }

    @SuppressLint("CheckResult")
    override fun attachView(view: GameMainView?) {
        super.attachView(view)
        // The error handler is bound to the same view and is released in detachView.
        errorHandler.attachView(view!!)

        if (!isUserAuthorized()) {
            view.showUnauthorizedMode()
        } else {
            // A status load runs on every attach, which keeps the mode current after the user
            // returns to the screen.
            updateStatus()
        }

        // Prefetching the links here lets later link clicks open at once from the cache.
        if (gameLinks == null) {
            disposables.add(gameModel.gameLinks
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        gameLinks = it
                    })
        }
    }

    override fun detachView(view: GameMainView?) {
        super.detachView(view)
        errorHandler.detachView(view!!)
    }

}

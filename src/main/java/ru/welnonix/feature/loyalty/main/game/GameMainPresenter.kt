/*
 * Drives the game main screen: it checks authorization, loads game data and partner images, caches
 * game links and decides what the play button does. attachView starts loading, and the move status
 * that onGameDataLoaded stores is what onPlayClick later branches on. The loading flag stops a
 * repeated attach from starting a second game data request while one is still running. Links are
 * fetched once into links, and showHowToPlay and showTerms either reuse them or fetch them first
 * and cache the result.
 */
package ru.welnonix.feature.loyalty.main.game

import android.annotation.SuppressLint
import android.graphics.Bitmap
import imageloader.ImageLoader
import javax.inject.Inject
import gameview.GameMainView
import tutorial.GameTutorialPrefs
import moxy.InjectViewState
import ru.welnonix.mvp.model.model_impl.ResourceManager
import interactor.GameInteractor
import ru.welnonix.App
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGamePartner
import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks
import ru.welnonix.model.api.api_interface.IGameData
import ru.welnonix.model.api.api_impl.GameMoveStatus
import ru.welnonix.feature.base.BasePresenter
import schedulers.MainThreadScheduler
import analytics.AnalyticsTracker
import repository.GameRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import java.util.logging.Level
import java.util.logging.Logger

@InjectViewState
class GameMainPresenter : BasePresenter<GameMainView>() {

    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var gameInteractor: GameInteractor
    @Inject lateinit var tracker: AnalyticsTracker
    @Inject lateinit var errorHandler: AppErrorHandler
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var gameRepository: GameRepository
    /**
     * Set to true in loadGameData and cleared again by either the success handler or the error
     * handler.
     */
    private var loading: Boolean = false
    private var links: JsonGameLinks? = null
    /**
     * Because it starts as NO_CODES_FOR_MOVE, play clicks show the no-codes message until game
     * data has arrived.
     */
    private var moveStatus: GameMoveStatus = GameMoveStatus.NO_CODES_FOR_MOVE
    /**
     * Makes sure the tutorial and onboarding prefs are written at most once per presenter
     * instance.
     */
    private var firstGameShown: Boolean = true

    init {
        App.getAppComponent().inject(this)
    }

    // region GAME DATA
    private fun onPartnersLoaded(data: IGameData) {
        loadPartnerImages(data.partners)
    }

    private fun onGameDataLoaded(data: IGameData) {
        viewState.showPartners()
        if (data.isUserBanned) {
            viewState.showUserBanned()
        } else {
            // The status comes from the interactor, not from the emitted data, which markFirstGame
            // checks instead.
            moveStatus = gameInteractor.moveStatus
            when (gameInteractor.moveStatus) {
                // FIRST_GAME and CAN_MOVE both lead to the same move UI.
                GameMoveStatus.FIRST_GAME, GameMoveStatus.CAN_MOVE -> viewState.showMove()
                GameMoveStatus.TOO_MUCH_MOVES -> viewState.showTooManyMoves()
                GameMoveStatus.NO_CODES_FOR_MOVE -> viewState.showNoCodesForMove()
                GameMoveStatus.PRIZES_FINISHED -> viewState.showPrizesFinished()
            }
        }
        loading = false
    }

    private fun onGameDataError(e: Throwable) {
        loading = false
        Logger.getAnonymousLogger().log(Level.WARNING, "GAME_ERROR", e)
    }

    private fun storeLinks(links: JsonGameLinks) {
        this.links = links
    }

    private fun isAuthorized(): Boolean {
        return userRepository.isAuthorized
    }

    @SuppressLint("CheckResult")
    private fun loadPartnerImages(partners: List<JsonGamePartner>) {
        // This map is given to gameRepository right after the loads are started. putPartnerImage
        // then adds each bitmap to this same map object as it arrives and asks the view to redraw
        // the partners.
        val partnerImages = HashMap<Int, Bitmap>()
        for (p in partners) {
            disposables.add(ImageLoader.loadBitmap(resourceManager.context, p.image)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe({ b -> putPartnerImage(partnerImages, p, b) }))
        }
        gameRepository.setPartnerImages(partnerImages)
    }

    private fun putPartnerImage(partnerImages: HashMap<Int, Bitmap>, partner: JsonGamePartner, bitmap: Bitmap) {
        partnerImages[partner.id] = bitmap
        viewState.showPartners()
    }

    /**
     * Caches the links so that later calls take the direct branch.
     */
    private fun showHowToPlayFromLinks(links: JsonGameLinks) {
        this.links = links
        viewState?.openUrl(links.getHowToPlayUrl())
    }

    private fun showTermsFromLinks(links: JsonGameLinks) {
        this.links = links
        viewState?.openUrl(links.getTermsUrl())
    }

    private fun markFirstGame(data: IGameData) {
        // Example: the first emission with FIRST_GAME sets both prefs and clears firstGameShown,
        // so later emissions skip this block even while the status is still FIRST_GAME.
        if (data.moveStatus === GameMoveStatus.FIRST_GAME && firstGameShown) {
            val helper = GameTutorialPrefs
            helper.setOnboardingShown(resourceManager.context, true)
            helper.setTutorialShown(resourceManager.context, true)
            firstGameShown = false
        }
    }
    // endregion GAME DATA

    @SuppressLint("CheckResult")
    override fun attachView(view: GameMainView?) {
        super.attachView(view)
        // The !! means attaching a null view throws. The error handler receives the same view that
        // the presenter now holds.
        errorHandler.attachView(view!!)
        
        if (!isAuthorized()) {
            view.showAuthRequired()
        } else {
            loadGameData()
        }

        // Prefetches links only when none are cached; storeLinks fills the cache.
        if (links === null) {
            disposables.add(
                gameInteractor.gameLinks
                    .observeOn(MainThreadScheduler.get())
                    .subscribe { links -> storeLinks(links) }
            )
        }
    }

    override fun detachView(view: GameMainView?) {
        super.detachView(view)
        errorHandler.detachView(view!!)
    }

    private fun loadGameData() {
        if (loading) return
        loading = true

        viewState.showLoading()

        // Both doOnNext steps run before observeOn, so on the thread gameData emits on; partners
        // are shown on the main thread. The tutorial flags are marked before partner images load.
        disposables.add(
                gameInteractor.gameData
                .doOnNext { data: IGameData -> markFirstGame(data) }
                .doOnNext { data: IGameData -> onPartnersLoaded(data) }
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                        { data: IGameData -> onGameDataLoaded(data) },
                        { e: Throwable -> onGameDataError(e) }
                )
        )
    }

    fun showHowToPlay() {
        if (links === null) {
            disposables.add(
                gameInteractor.gameLinks
                    .observeOn(MainThreadScheduler.get())
                    .subscribe { links -> showHowToPlayFromLinks(links) }
            )
        } else {
            // Cached links open at once, without another gameLinks request.
            viewState?.openUrl(links!!.getHowToPlayUrl())
        }
    }

    fun onPlayClick() {
        if (!isAuthorized()) {
            viewState?.showLoginRequired()
        } else {
            // TOO_MUCH_MOVES and PRIZES_FINISHED match neither branch, so a play click makes no
            // view call.
            if (moveStatus === GameMoveStatus.NO_CODES_FOR_MOVE) {
                viewState?.showNoCodesForPlay()
            } else if (moveStatus === GameMoveStatus.CAN_MOVE || moveStatus === GameMoveStatus.FIRST_GAME) {
                viewState?.showPlayDialog()
            }
        }
    }

    fun showTerms() {
        if (links === null) {
            disposables.add(
                gameInteractor.gameLinks
                    .observeOn(MainThreadScheduler.get())
                    .subscribe { links -> showTermsFromLinks(links) }
            )
        } else {
            viewState?.openUrl(links!!.getTermsUrl())
        }
    }
}

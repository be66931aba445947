/*
 * Presenter for the game-finish screen. On the first view attach, it turns the game model's grand
 * deadline into a date and sends it to the view to show when the lottery happens. All dependencies
 * are injected in init, so they are set before any method runs.
 */
package ru.welnonix.game_kingo

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.game.GameModel
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.util.DateUtil

@InjectViewState
class GameFinishPresenter : BasePresenter<GameFinishView>() {
    companion object {
        private var TAG = "GameFinishPresenter"
    }

    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var gameModel: GameModel
    @Inject
    lateinit var userRepository: UserRepository


    init {
        // Must run before any lateinit field is read; reading one earlier throws.
        App.getAppComponent().inject(this)
    }

    fun countTimeBeforeLottery() {
        val date = DateUtil.getDate(gameModel.grandDeadline)
        viewState.showLotteryTime(date)
    }
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        countTimeBeforeLottery()
    }
}

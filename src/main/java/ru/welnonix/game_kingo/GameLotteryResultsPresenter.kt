/*
 * On the first view attach, tells the view whether the user took part in the lottery and passes
 * the model's list of winners. Both values are read from the injected game model once, at that
 * moment, and are not observed afterwards.
 */
package ru.welnonix.game_kingo

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.game.GameModel
import ru.welnonix.mvp.base.BasePresenter

@InjectViewState
class GameLotteryResultsPresenter : BasePresenter<GameLotteryResultsView>() {
    companion object {
        private var TAG = "GameLotteryResultsPresenter"
    }

    @Inject lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var gameModel: GameModel

    init {
        // Fills the lateinit fields before onFirstViewAttach reads them.
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showUserParticipatedInLottery(gameModel.isUserParticipatedInLottery())
        val winners = gameModel.lotteryWinners
        viewState.showWinners(winners)
    }
}

/*
 * Relays GameLotteryResultsView calls through Moxy's command queue so that views attaching later
 * can be brought up to date. Every method follows the same order: build the command, call
 * beforeApply, stop if no view is attached, call the method on each attached view, then call
 * afterApply. showWinners and showUserParticipatedInLottery use AddToEndSingleStrategy and are
 * replayed with their latest values. showLoading and hideLoading use SkipStrategy and are not
 * stored.
 */
package ru.welnonix.game_kingo;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.GameWinner;

public class GameLotteryResultsView$$State extends MvpViewState<GameLotteryResultsView> implements GameLotteryResultsView {

    /**
     * Not stored by the queue, so a view attached after hideLoading or showLoading receives
     * neither call.
     */
    public class HideLoadingCommand extends ViewCommand<GameLotteryResultsView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameLotteryResultsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GameLotteryResultsView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameLotteryResultsView mvpView) {
            mvpView.showLoading();
        }
    }


    /**
     * Only the latest participation flag is kept for replay, e.g. true followed by false leaves a
     * single command holding false.
     */
    public class ShowUserParticipatedInLotteryCommand extends ViewCommand<GameLotteryResultsView> {
        public final boolean userParticipatedInLottery;

        ShowUserParticipatedInLotteryCommand(boolean z) {
            super("showUserParticipatedInLottery", AddToEndSingleStrategy.class);
            this.userParticipatedInLottery = z;
        }

        @Override
        public void apply(GameLotteryResultsView mvpView) {
            mvpView.showUserParticipatedInLottery(this.userParticipatedInLottery);
        }
    }

    public class ShowWinnersCommand extends ViewCommand<GameLotteryResultsView> {
        /**
         * The list reference is stored, not copied, so changes made to it after showWinners also
         * appear when the command is replayed.
         */
        public final List<GameWinner> winners;

        ShowWinnersCommand(List<GameWinner> winners) {
            super("showWinners", AddToEndSingleStrategy.class);
            this.winners = winners;
        }

        @Override
        public void apply(GameLotteryResultsView mvpView) {
            mvpView.showWinners(this.winners);
        }
    }

    @Override
    public void hideLoading() {
        GameLotteryResultsView$$State.HideLoadingCommand hideLoadingCommand = new GameLotteryResultsView$$State.HideLoadingCommand();
        // beforeApply runs before the view check so the strategy sees every command, even one that
        // is never forwarded.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        // views can hold several views, and each one gets the call in iteration order.
        Iterator<GameLotteryResultsView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().hideLoading();
        }

        // afterApply is reached only when at least one view was present.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        GameLotteryResultsView$$State.ShowLoadingCommand showLoadingCommand = new GameLotteryResultsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameLotteryResultsView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    @Override
    public void showUserParticipatedInLottery(boolean userParticipatedInLottery) {
        GameLotteryResultsView$$State.ShowUserParticipatedInLotteryCommand showUserParticipatedCommand = new GameLotteryResultsView$$State.ShowUserParticipatedInLotteryCommand(userParticipatedInLottery);
        this.viewCommands.beforeApply(showUserParticipatedCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameLotteryResultsView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().showUserParticipatedInLottery(userParticipatedInLottery);
        }

        this.viewCommands.afterApply(showUserParticipatedCommand);
    }

    @Override
    public void showWinners(List<GameWinner> winners) {
        GameLotteryResultsView$$State.ShowWinnersCommand showWinnersCommand = new GameLotteryResultsView$$State.ShowWinnersCommand(winners);
        // Registering first lets AddToEndSingleStrategy drop any earlier winners command before
        // this one is delivered.
        this.viewCommands.beforeApply(showWinnersCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameLotteryResultsView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            // Each attached view receives the same list instance, and a null list is passed
            // through unchanged.
            iterator.next().showWinners(winners);
        }

        this.viewCommands.afterApply(showWinnersCommand);
    }
}
